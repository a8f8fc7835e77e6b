/*
 * Stand-in for a crash-reporting kit under the renamed name com.a.a.a_2 (not served; it looks like
 * Crashlytics): it keeps crash reports on the device - an uncaught exception is written to the log
 * before the handler that was there before it takes over. No report leaves the device.
 */
package com.a.a;

import android.content.Context;
import android.util.Log;

import b.a.a.a.i;

public class a_2 extends i {

    @Override
    protected void start(Context context, boolean debuggable) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof CrashLogger) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(previous));
        if (debuggable) {
            Log.d("CrashKit", "crash logging on for " + context.getPackageName());
        }
    }

    private static final class CrashLogger implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        CrashLogger(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            Log.e("CrashKit", "crash in thread " + thread.getName(), error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
