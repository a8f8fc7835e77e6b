/*
 * Builds an instrument catalogue from Android string-array resources. A top-level array lists the
 * names of per-type arrays, and each of those holds the type name first, followed by instrument
 * names. init fills four shared collections that the getters return directly, so init must run
 * before any lookup; once it has finished, later calls do nothing. Codes are numbered in one
 * running sequence across all types, except that a type matching the percussive type string
 * restarts the numbering at 27.
 */
package cn.cyletro.projectbase.kernel.mididriver;

import android.content.Context;

import cn.cyletro.projectbase.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指引乐器解析类
 *
 */
public class InstrumentHelper {

    private Map<String, List<Instrument>> instrumentTypeMaps = new HashMap<>();
    private Map<String, Instrument> instrumentMap = new HashMap<>();
    private List<Instrument> instrumentList = new ArrayList<>();
    private List<String> instrumentTypeList = new ArrayList<>();
    /**
     * Set only after a full pass, so a call that fails partway leaves it false and a later call
     * rebuilds the catalogue.
     */
    private boolean isInit = false;

    private InstrumentHelper() {

    }

    public static InstrumentHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void init(Context context) {

        if (isInit) {
            return;
        }
        instrumentTypeMaps.clear();
        instrumentMap.clear();
        instrumentList.clear();
        // Each entry is the resource name of another string array, which is resolved by name
        // below.
        String[] instruments = context.getResources().getStringArray(R.array.instruments_type);
        // Shared across all type arrays, so numbering continues from one type to the next; for
        // example, a first type with three instruments gets 0, 1, 2 and the next type starts at 3.
        int index = 0;
        for (int i = 0; i < instruments.length; i++) {

            List<Instrument> list = new ArrayList<>();
            // getIdentifier returns 0 when no array has this name, and getStringArray then throws
            // Resources.NotFoundException.
            int resId = context.getResources().getIdentifier(instruments[i], "array", context.getPackageName());

            String[] instrument = context.getResources().getStringArray(resId);
            String parentName = null;
            for (int j = 0; j < instrument.length; j++) {
                if (j == 0) {
                    // agree for first is type
                    parentName = instrument[0];
                    instrumentTypeList.add(instrument[0]);
                    String msg = context.getString(R.string.instrument_type_percussive);
                    if (instrument[0].equals(msg)) {
                        // This overrides the running count, so the percussive type's instruments
                        // get 27, 28 and so on, however many instruments came before.
                        index = 27;
                    }
                } else {
                    Instrument one = new Instrument();
                    one.setName(instrument[j]);
                    one.setParent(parentName);
                    one.setCode(index);
                    list.add(one);
                    // If a name appears twice, the later instrument replaces the earlier one in
                    // this map, while the list keeps both.
                    instrumentMap.put(instrument[j], one);
                    instrumentList.add(one);
                    index++;
                }
            }
            // Keyed by entry 0 of the array; an empty array stores an empty list under a null key.
            instrumentTypeMaps.put(parentName, list);
        }

        isInit = true;
    }

    /**
     * These getters return the live collections, so a caller that modifies one changes the shared
     * catalogue.
     */
    public Map<String, List<Instrument>> getSupportInstrumentTypeMaps() {
        return instrumentTypeMaps;
    }

    public Map<String, Instrument> getSupportInstrumentMap() {
        return instrumentMap;
    }

    public List<Instrument> getSupportInstrumentList() {
        return instrumentList;
    }

    public List<Instrument> getSupportInstrumentListByTypeName(String typeName) {

        // Returns null for an unknown type name.
        return instrumentTypeMaps.get(typeName);
    }

    public List<String> getSupportInstrumentType() {
        return instrumentTypeList;
    }

    public int findInstrumentCodeByName(String name) {

        // An unknown name makes get return null, so this throws NullPointerException.
        return instrumentMap.get(name).getCode();
    }

    public int findInstrumentCodeByName(Context context, int stringRes) {
        String name = context.getResources().getString(stringRes);
        return findInstrumentCodeByName(name);
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * exactly once, including across threads.
     */
    private static class LazyHolder {
        private static final InstrumentHelper INSTANCE = new InstrumentHelper();
    }
}
