/*
 * Calls RechargeActivity.onPhoneStatePermissionGranted once READ_PHONE_STATE is held, and requests
 * it under code 4 when it is not. The activity must pass its permission results to handleResult,
 * which makes the same call only for code 4 with every result granted; a denial triggers nothing
 * else.
 */
package cn.fenvifen.presentation.activitys;

import android.support.v4.app.ActivityCompat;

final class RechargePermissions {
    private static final String[] phoneStatePermissions = new String[] {
        "android.permission.READ_PHONE_STATE"
    };

    static void checkAndRequest(RechargeActivity rechargeActivity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(rechargeActivity, phoneStatePermissions)) {
            rechargeActivity.onPhoneStatePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(rechargeActivity, phoneStatePermissions, 4);
        }
    }

    static void handleResult(RechargeActivity rechargeActivity, int i, int grantResults[]) {
        switch (i) {
        case 4:
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                rechargeActivity.onPhoneStatePermissionGranted();
                return;
            }
            break;

        default:
            return;
        }
    }
}
