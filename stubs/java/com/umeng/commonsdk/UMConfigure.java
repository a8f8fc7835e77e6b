/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk; the served 9.8.9 lacks a member the app
 * calls, and nothing may be reported to Umeng's servers here): keeps the settings and writes what
 * the analytics calls record to the log instead of sending it.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "Umeng";
    private static boolean logEnabled;
    private static boolean encryptEnabled;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        log("init app " + context.getPackageName() + ", channel " + channel + ", device type " + deviceType
                + (encryptEnabled ? ", encrypted" : ""));
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Records one analytics line: at info level once logging is on, else at debug level. */
    public static void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        } else {
            Log.d(TAG, message);
        }
    }
}
