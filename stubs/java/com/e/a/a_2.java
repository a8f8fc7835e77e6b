/*
 * Stand-in for a performance/leak monitoring SDK under the renamed name com.e.a.a_2 (not served):
 * a().a(application) starts watching the app's activities and logs how long each one took from
 * creation to its first resume. Nothing is sent anywhere.
 */
package com.e.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import java.util.WeakHashMap;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final WeakHashMap<Application, Boolean> watched = new WeakHashMap<>();

    public static a_2 a() {
        return INSTANCE;
    }

    public synchronized void a(Application application) {
        if (watched.put(application, Boolean.TRUE) != null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new StartTimer());
    }

    private static final class StartTimer implements Application.ActivityLifecycleCallbacks {
        private final WeakHashMap<Activity, Long> created = new WeakHashMap<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            created.put(activity, SystemClock.uptimeMillis());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Long start = created.remove(activity);
            if (start != null) {
                Log.d("PerfKit", activity.getClass().getSimpleName() + " started in "
                        + (SystemClock.uptimeMillis() - start) + " ms");
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            created.remove(activity);
        }
    }
}
