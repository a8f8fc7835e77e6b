/*
 * Runs a one-time background setup of the MIDI instrument helper and a bundled SF2 sound font,
 * tracking progress in two static flags. load returns at once when setup has finished or is
 * running; otherwise it hands the work to AsyncLoader, and onSuccess sets the isLoaded flag that
 * isLoaded() reports.
 */
package cn.cyletro.projectbase.utils;

import android.app.Application;

import cn.cyletro.projectbase.kernel.mididriver.InstrumentHelper;
import cn.cyletro.projectbase.kernel.mididriver.MidiDriver;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.altevan.basekit.LogKit;

public class TimeoutLoad {

    private static boolean isLoaded = false;
    private static boolean isLoading = false;

    public static boolean isLoaded() {
        return isLoaded;
    }

    public synchronized static void load(Application thiz) {
        if (isLoaded) {
            return;
        }

        if (isLoading) {
            return;
        }

        AsyncLoader.ResultSupplier supplier = new AsyncLoader.ResultSupplier<Boolean>() {


            @Override
            public Boolean call() {
                // Set inside the supplier, so the flag turns true only once the work starts; only
                // onSuccess clears it.
                isLoading = true;

                // InstrumentHelper is initialised before the sound font is loaded from assets.
                InstrumentHelper.getInstance().init(thiz);

                MidiDriver.getInstance().loadAssetsSF2(thiz,"TimGM6mb.sf2");

                return true;
            }
        };

        AsyncLoader.fromSupplier(supplier).subscribe(new AsyncLoader.ResultListener<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onSuccess(Boolean result) {
                isLoaded = result;
                isLoading = false;
                LogKit.d("TimeoutLoad load() completed.");
            }
        });
    }
}
