/* Stand-in for us.nonda.util.UserUtils (outside utility library that no registry serves). */
package us.nonda.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class UserUtils {

    private UserUtils() {
    }

    /**
     * The name the user gave this device, or the device model when there is none.
     */
    public static String getUserName(Context context) {
        String name = null;
        if (Build.VERSION.SDK_INT >= 25) {
            name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        }
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }
}
