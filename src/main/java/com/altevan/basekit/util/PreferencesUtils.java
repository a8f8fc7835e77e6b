/*
 * Reads and writes single values in the app's default SharedPreferences, one key per call.
 */
package com.altevan.basekit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values in the app's default SharedPreferences.
 */
public class PreferencesUtils {

    private PreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // Each call fetches the default preferences for the context, so every method can be used
        // without holding a SharedPreferences.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean putString(Context context, String key, String value) {
        // Every put opens its own editor and uses commit(), which writes to disk before returning
        // and reports whether the write succeeded. Writing several keys therefore costs one disk
        // write each, and on the main thread each write blocks until it finishes.
        return prefs(context).edit().putString(key, value).commit();
    }

    /**
     * @return the value, or null when none is stored
     */
    public static String getString(Context context, String key) {
        // A missing key gives null here, while getLong and getInt return the default the caller
        // passes.
        return prefs(context).getString(key, null);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * @return the value, or false when none is stored
     */
    public static boolean getBoolean(Context context, String key) {
        // A missing key gives false, so false stored and no value stored read the same.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return prefs(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }
}
