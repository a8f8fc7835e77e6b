/*
 * Stand-in for PermissionsDispatcher 2.x's PermissionUtils under the renamed name d.a.b_2 (not
 * served) that SoundChannelDialogPermissionsDispatcher calls; the checks are those of
 * permissions.dispatcher.PermissionUtils.
 */
package d.a;

import android.app.Activity;
import android.content.Context;

import permissions.dispatcher.PermissionUtils;

public final class b_2 {

    private b_2() {
    }

    /** Every permission already granted. */
    public static boolean a(Context context, String... permissions) {
        return PermissionUtils.hasSelfPermissions(context, permissions);
    }

    /** The system asks for an explanation of at least one permission. */
    public static boolean a(Activity activity, String... permissions) {
        return PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions);
    }

    /** Every answer of a permission request is a grant. */
    public static boolean a(int... grantResults) {
        return PermissionUtils.verifyPermissions(grantResults);
    }

    /** The target SDK version the app was built for. */
    public static int a(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
