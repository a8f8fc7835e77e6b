/*
 * Runs MyInfoActivity.emptyHook only once the camera permission and both storage permissions are
 * held; if any is missing, all three are requested under code 2. The activity must feed its
 * permission results into handleResult, which calls the hook on a full grant and does nothing on a
 * denial or on any other request code.
 */
package cn.fenvifen.presentation.activitys;

import android.support.v4.app.ActivityCompat;

final class MyInfoPermissions {
    private static final String[] cameraStoragePermissions;

    static void checkAndRequest(MyInfoActivity myinfoactivity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(myinfoactivity, cameraStoragePermissions)) {
            myinfoactivity.emptyHook();
            return;
        } else {
            ActivityCompat.requestPermissions(myinfoactivity, cameraStoragePermissions, 2);
            return;
        }
    }

    static void handleResult(MyInfoActivity myinfoactivity, int i, int ai[]) {
        switch (i) {
            case 2:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(ai)) {
                	myinfoactivity.emptyHook();
                    return;
                }
                break;

            default:
                return;
        }
    }

    static {
        cameraStoragePermissions = (new String[] { "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" });
    }
}
