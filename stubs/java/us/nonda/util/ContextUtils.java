/* Stand-in for us.nonda.util.ContextUtils (outside utility library that no registry serves). */
package us.nonda.util;

import android.app.Activity;
import android.content.Context;

public class ContextUtils {

    private ContextUtils() {
    }

    /**
     * True for a null context, or an activity that is finishing or destroyed.
     */
    public static boolean isUnavailable(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
