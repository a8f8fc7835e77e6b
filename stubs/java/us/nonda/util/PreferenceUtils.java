/* Stand-in for us.nonda.util.PreferenceUtils (outside utility library that no registry serves). */
package us.nonda.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Helpers over SharedPreferences. The put...2 methods write in the background (apply).
 */
public class PreferenceUtils {

    private PreferenceUtils() {
    }

    /**
     * The app's default SharedPreferences.
     */
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void removePreference(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    public static String getString(SharedPreferences sp, String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static int getInt(SharedPreferences sp, String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt2(SharedPreferences sp, String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static long getLong(SharedPreferences sp, String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static long getLongOrZero(SharedPreferences sp, String key) {
        return sp.getLong(key, 0L);
    }

    public static void putLong2(SharedPreferences sp, String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static float getFloat(SharedPreferences sp, String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public static void putFloat2(SharedPreferences sp, String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean(SharedPreferences sp, String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean2(SharedPreferences sp, String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
