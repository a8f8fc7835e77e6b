/*
 * Gates the sound-channel dialog of MusicPlayerActivity behind the two location permissions.
 * checkAndRequest takes one of three routes: it opens the dialog at once, shows a rationale first,
 * or asks the system directly. The system's answer comes back through the activity into
 * handleResult under request code 1, which opens the dialog on a grant or otherwise tells the user
 * why it did not. On the rationale route the activity receives a MusicPlayerPermissionRequest, and
 * its proceed and cancel finish the same flow.
 */
package cn.fenvifen.presentation.activitys;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class MusicPlayerPermissions {
    private static final String[] locationPermissions = {
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    };
    
    /**
     * Callback for the rationale UI. It holds the activity only weakly, so a pending rationale
     * does not keep a finished activity alive, and both choices become no-ops once the activity is
     * gone.
     */
    private static final class MusicPlayerPermissionRequest
        implements permissions.dispatcher.PermissionRequest {
        
        private final WeakReference<MusicPlayerActivity> activityRef;
        
        private MusicPlayerPermissionRequest(MusicPlayerActivity musicplayeractivity) {
            activityRef = new WeakReference<MusicPlayerActivity>(musicplayeractivity);
        }

        @Override
        public void proceed() {
            MusicPlayerActivity musicplayeractivity = activityRef.get();
            if(musicplayeractivity == null) {
                return;
            } else {
                // Uses the same code 1 as checkAndRequest, so handleResult recognises the answer.
                ActivityCompat.requestPermissions(musicplayeractivity, locationPermissions, 1);
                return;
            }
        }

        @Override
        public void cancel() {
            MusicPlayerActivity musicplayeractivity = activityRef.get();
            if(musicplayeractivity == null) {
                return;
            } else {
                musicplayeractivity.showLocationDeniedToast();
                return;
            }
        }
    }
    
    static void checkAndRequest(MusicPlayerActivity musicplayeractivity) {
        if(permissions.dispatcher.PermissionUtils.hasSelfPermissions(musicplayeractivity, locationPermissions)) {
            musicplayeractivity.showSoundChannelDialog();
            return;
        }
        if(permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(musicplayeractivity, locationPermissions)) {
            musicplayeractivity.showLocationRationale(new MusicPlayerPermissionRequest(musicplayeractivity));
        } else {
            ActivityCompat.requestPermissions(musicplayeractivity, locationPermissions, 1);
        }
    }

    static void handleResult(MusicPlayerActivity musicplayeractivity, int requestCode, int grantResults[]) {
        switch(requestCode) {
            case 1: 
                if(permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    musicplayeractivity.showSoundChannelDialog();
                    return;
                } else if(!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(musicplayeractivity, locationPermissions)) {
                    musicplayeractivity.showLocationSettingsHint();
                } else {
                    musicplayeractivity.showLocationDeniedToast();
                }
                return;
            default:
                return;
        }
    }
}
