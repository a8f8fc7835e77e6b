/*
 * Starts capture in ScanActivity through onCaptureReady once the camera permission is held, and
 * otherwise requests it under code 5. handleResult takes the results the activity receives and
 * calls onCaptureReady again only when the code is 5 and the grant succeeded. Other codes and
 * denials return without effect.
 */
package cn.fenvifen.presentation.activitys;

import android.support.v4.app.ActivityCompat;

final class ScanPermissions {
    private static final String[] cameraPermissions;

    static void checkAndRequest(ScanActivity scanactivity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(scanactivity, cameraPermissions)) {
            scanactivity.onCaptureReady();
            return;
        } else {
            ActivityCompat.requestPermissions(scanactivity, cameraPermissions, 5);
            return;
        }
    }

    static void handleResult(ScanActivity scanactivity, int i, int ai[]) {
        switch (i) {
        case 5:
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(ai)) {
                scanactivity.onCaptureReady();
                return;
            }
            break;

        default:
            return;
        }
    }

    static {
        cameraPermissions = (new String[] {
            "android.permission.CAMERA"
        });
    }
}
