/*
 * Gathers helpers that each wrap a single platform call: toasts by text or resource id, starting
 * an activity with optional extras, converting dp to pixels with rounding, and checking whether a
 * package is installed.
 */
package com.altevan.basekit.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Toasts, activity starts and unit conversion.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * @param duration optional Toast duration; Toast.LENGTH_SHORT when none is given
     */
    public static void showToast(Context context, String msg, int... duration) {
        // Only the first vararg is used, and any extra durations are ignored.
        Toast.makeText(context, msg, duration.length > 0 ? duration[0] : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId, int... duration) {
        showToast(context, context.getString(resId), duration);
    }

    public static void openActivity(Context context, Class<?> clazz) {
        openActivity(context, clazz, null);
    }

    /**
     * A context that is not an Activity starts the activity in a new task.
     */
    public static void openActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Android requires this flag when an activity is started from a context that is not an
            // Activity, such as an Application or Service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel; 6dp at density 2.75 is 16.5 +
        // 0.5 = 17px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package surfaces as NameNotFoundException.
            return false;
        }
    }
}
