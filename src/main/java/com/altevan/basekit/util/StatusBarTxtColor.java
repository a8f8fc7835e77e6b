package com.altevan.basekit.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark status bar text (light status bar mode).
 */
public class StatusBarTxtColor {

    private StatusBarTxtColor() {
    }

    /**
     * @return 1 when dark text was set, 0 when the system has no light status bar mode (before
     * Android 6.0)
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 1;
        }
        return 0;
    }
}
