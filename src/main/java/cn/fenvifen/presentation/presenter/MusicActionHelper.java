/*
 * Decides how a score is opened: as a detail page, directly in the player, or through a choice
 * dialog when a piano device is connected. openMusic branches first on the fromDetail flag and
 * then on whether PianoDeviceManager reports a current device. showOpenDialog maps the dialog's
 * two rows to the local player or to the device's music list for the score's book. The dialog is
 * dismissed after any tap.
 */
package cn.fenvifen.presentation.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.presentation.ActivityLauncher;
import cn.fenvifen.presentation.activitys.MusicInfoActivity;
import cn.fenvifen.presentation.dialog.MusicOpenDialog;
import cn.fenvifen.presentation.remotecontrol.PianoDeviceManager;

import com.altevan.basekit.gson.GsonUtils;
import com.altevan.basekit.util.CommonUtils;

public class MusicActionHelper {

    Activity activity;

    public MusicActionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * When fromDetail is true, the info screen always opens with the score serialised to JSON
     * under the "data" key; otherwise the connected device decides the route.
     */
    public void openMusic(final MusicBody music, final boolean fromDetail) {
        if (fromDetail) {
            Bundle bundle = new Bundle();
            bundle.putString("data", GsonUtils.getGson().toJson(music));
            CommonUtils.openActivity(activity, MusicInfoActivity.class, bundle);
        } else {
            if (PianoDeviceManager.getCurrentDevice() == null) {
                // A null score is checked only on the no-device path: a toast reporting a
                // parameter error appears instead of the player opening.
                if (null == music) {
                    CommonUtils.showToast(activity, "参数错误");
                } else {
                    ActivityLauncher.openMusicPlayer(activity, music, true);
                }
            } else {
                // a device is connected: let the user choose where to open it
                showOpenDialog(music);
            }
        }
    }

    private void showOpenDialog(final MusicBody music) {
        final MusicOpenDialog dialog = new MusicOpenDialog();
        dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 opens the score in the local player and row 1 opens the connected device's
                // list for the score's book. Any other position only closes the dialog.
                switch (position) {
                    case 0:
                        ActivityLauncher.openMusicPlayer(activity, music, true);
                        break;
                    case 1:
                        ActivityLauncher.openMusicList(
                                activity,
                                PianoDeviceManager.getCurrentDevice(),
                                music.getBookId());
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        // The dialog needs a support FragmentManager, so it is shown only when the activity is a
        // FragmentActivity; otherwise nothing appears.
        if (activity instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "music_open");
        }
    }
}
