/*
 * Calls PianoSnsActivity.onPlaybackStopped only once the camera and write-storage permissions are
 * both held; otherwise it requests them together under code 3. handleResult, fed from the
 * activity's permission callback, makes the same call when every permission in the result was
 * granted, and it ignores denials and other codes.
 */
package cn.fenvifen.presentation.activitys;

import android.support.v4.app.ActivityCompat;

final class PianoSnsPermissions {
    private static final String[] cameraStoragePermissions;

    static void checkAndRequest(PianoSnsActivity pianosnsactivity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(pianosnsactivity, cameraStoragePermissions)) {
        	pianosnsactivity.onPlaybackStopped();
            return;
        } else {
            ActivityCompat.requestPermissions(pianosnsactivity, cameraStoragePermissions, 3);
            return;
        }
    }

    static void handleResult(PianoSnsActivity pianosnsactivity, int i, int ai[]) {
        switch (i) {
            case 3:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(ai)) {
                	pianosnsactivity.onPlaybackStopped();
                    return;
                }
                break;

            default:
                return;
        }
    }

    static {
        // The list has only two entries, so read-storage is never checked by this flow.
        cameraStoragePermissions = (new String[] { "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE" });
    }
}
