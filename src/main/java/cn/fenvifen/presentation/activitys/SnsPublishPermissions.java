/*
 * Guards SnsPublishActivity.doNothing behind the camera, read-storage and write-storage
 * permissions, and asks for all three under code 6 when any is missing. The activity has to route
 * its permission results into handleResult, which calls doNothing on a full grant. A denial, or a
 * result with a different code, is ignored.
 */
package cn.fenvifen.presentation.activitys;

import android.support.v4.app.ActivityCompat;

final class SnsPublishPermissions {
    private static final String[] cameraStoragePermissions;

    static void checkAndRequest(SnsPublishActivity snspublishactivity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(snspublishactivity, cameraStoragePermissions)) {
        	snspublishactivity.doNothing();
            return;
        } else {
            ActivityCompat.requestPermissions(snspublishactivity, cameraStoragePermissions, 6);
            return;
        }
    }

    static void handleResult(SnsPublishActivity snspublishactivity, int i, int ai[]) {
        switch (i) {
            case 6:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(ai)) {
                	snspublishactivity.doNothing();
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
