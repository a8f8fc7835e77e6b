/*
 * Asks for the phone-state permission before HomeActivity connects to the piano. connectPiano runs
 * at once when the permission is already granted; otherwise it runs after the grant result that
 * HomeActivity passes back to onPermissionResult.
 */
package cn.fenvifen.presentation.activitys;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HomeActivityPermissions {

    private static final String[] permissions = {"android.permission.READ_PHONE_STATE"};

    static void requestPhoneStatePermission(HomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.connectPiano();
        } else {
            ActivityCompat.requestPermissions(target, permissions, 0);
        }
    }

    /**
     * Request code 0 must match the one used above. A denial or any other code does nothing.
     */
    static void onPermissionResult(HomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.connectPiano();
                }
                break;
            default:
                break;
        }
    }
}
