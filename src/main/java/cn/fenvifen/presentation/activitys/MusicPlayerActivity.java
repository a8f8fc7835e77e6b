/*
 * Music player screen built on BaseMusicPlayerActivity. onCreate binds the views, registers the
 * activity as the listener of every controller bar panel and adds the play fragment into
 * fl_contain. Base-class callbacks then toggle the panels, wait indicator and the Bluetooth and
 * score buttons, using the play mode that showProgressWait stores. The score button starts scoring
 * only when a MIDI device is on a nonzero channel, and a positive result opens ScoreReultActivity
 * with the result as JSON. Back presses while scoring ask first, and MIDI mount events switch the
 * device manager between channels 2 and 4.
 */
package cn.fenvifen.presentation.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fenvifen.R;
import cn.fenvifen.presentation.customview.ControllerBar;
import cn.fenvifen.presentation.dialog.BluetoothListDialog;
import cn.cyletro.projectbase.connection.device.EPianoDeviceManager;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorer;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorerResult;
import cn.cyletro.projectbase.notifyEvents.MidiDeviceMountChangeEvent;
import cn.cyletro.projectbase.notifyEvents.NotFoundEvent;
import cn.cyletro.projectbase.presentation.activitys.BaseMusicPlayerActivity;

import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

public class MusicPlayerActivity extends BaseMusicPlayerActivity {

    @BindView(R.id.fl_contain)
    public FrameLayout containFrameLayout;

    @BindView(R.id.pb_wait)
    ProgressBar pbWait;

    @BindView(R.id.tv_progress)
    public TextView progressTextView;

    @BindView(R.id.controller_bar)
    public ControllerBar controllerBar;

    @BindView(R.id.tv_name)
    public TextView nameTextView;

    @BindView(R.id.btn_bluetooth)
    public ImageView bluetoothBtn;

    @BindView(R.id.btn_score)
    public ImageView scoreBtn;
    /**
     * Last play mode passed to showProgressWait; the staff callbacks read it so that mode 3 shows
     * and hides the wait indicator.
     */
    private int playMode;
    /**
     * Shared device manager used by the mount-event handler to read and switch the current
     * channel.
     */
    private EPianoDeviceManager deviceManager = EPianoDeviceManager.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before any use of the view fields below, or they are still null.
        ButterKnife.bind(this);

        // Both buttons stay disabled until onStaffFinished turns them back on.
        setVaild(bluetoothBtn, false);
        setVaild(scoreBtn, false);

        controllerBar.setiControlPanelAccompany(this);
        controllerBar.setiControlPanelSpeed(this);
        controllerBar.setiControlPanelSetting(this);
        controllerBar.setiControlPanelScene(this);
        controllerBar.setiControlPanelPlay(this);
        controllerBar.setiControlPanelHandChannel(this);
        controllerBar.setiControlPanelVolumeRatio(this);
        controllerBar.setiControlPanelBase(this);

        // The play fragment is placed in the frame layout bound above.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_contain, getMusicPlayFragment());
        ft.commit();

    }

    @Override
    public int layout() {
        return R.layout.activity_music_player;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected void updateMusicInfo() {
        // Nothing is updated until a current piece is set.
        if (getCurrentMusic() == null)
            return;

        nameTextView.setText(getCurrentMusic().getName());
        updateControllerPanel(getCurrentMusic());
    }

    /**
     * Becomes true the first time the wait state is shown and is never reset here.
     */
    boolean waitShown;

    @Override
    protected void showProgressWait(boolean waitState, float progress, final int playMode) {

        // Skips view updates once the activity is going away.
        if (isDestroyed() || isFinishing())
            return;

        // The name is shown only while waiting and hidden again once playback can start.
        nameTextView.setVisibility(waitState ? View.VISIBLE : View.INVISIBLE);
        if (waitState && !waitShown) {
            waitShown = true;
        }
        pbWait.setVisibility(waitState ? View.VISIBLE : View.INVISIBLE);     //下载或等待时，显示转圈
        progressTextView.setVisibility(waitState ? View.VISIBLE : View.INVISIBLE);
        // Panels are disabled for as long as the wait indicator is visible.
        controllerBar.setAllPanelValid(!waitState);

        this.playMode = playMode;


        // For mode 2 this runs after setAllPanelValid, so the scene panel stays usable and the
        // speed and hand panels stay off even during a wait.
        if (playMode == 2) {
            controllerBar.setScenePanelVaild(true);
            controllerBar.setSpeedPanelVaild(false);
            controllerBar.setHandPanelVaild(false);
        }


        // Example: progress 0.456 gives (int) 45.6 = 45, shown as 45; progress 1.2 gives 120,
        // clamped to 100. A negative value shows the failure text and 0 clears the label.
        if (progress > 0) {
            progressTextView.setText(getResources().getString(R.string.download_progress, Math.min(100, (int) (progress * 100))));
        } else if (progress == 0) {
            progressTextView.setText("");
        } else {
            progressTextView.setText(getResources().getString(R.string.download_fail));//显示下载失败
        }
    }


    @Override
    protected void onStaffFinished() {// 提前谱结束时，重新开放按钮供用户使用
        controllerBar.setAllPanelValid(true);
        setVaild(bluetoothBtn, true);
        setVaild(scoreBtn, true);

        // Hides the wait indicator through showProgressWait, which also re-enables all panels and
        // keeps playMode unchanged.
        if (playMode == 3) {
            showProgressWait(false, 0, playMode);
        }

    }


    @Override
    protected void onStaffStart() {  //当提前谱开始播放时，禁用部分按钮

        controllerBar.setAllPanelValid(false);
        setVaild(bluetoothBtn, false);
        setVaild(scoreBtn, false);

        // Shows the wait indicator with no progress text while the lead-in staff plays.
        if (playMode == 3) {
            showProgressWait(true, 0, playMode);
        }

    }



    @Override
    public boolean onSceneClick(int mode, int oldMode) {//切换场景时，按第二个参数隐藏或显示评分与蓝牙按钮

        // Example: switching away from mode 2 or 0 hides the score and Bluetooth buttons;
        // switching away from mode 1 shows them.
        if (oldMode == 2 || oldMode == 0) {
            hideScoreButtons();
        } else {
            showScoreButtons();
        }

        // The base class decides whether the scene change is accepted.
        return super.onSceneClick(mode, oldMode);
    }

    //region 蓝牙（PermissionsDispatcher使用与引导）

    @Override
    @OnClick(R.id.btn_bluetooth)
    public void onDeviceBondClick() {//点击蓝牙图标，开启权限请求

        // Permission checks and the request go through MusicPlayerPermissions; the grant result
        // comes back through onRequestPermissionsResult.
        MusicPlayerPermissions.checkAndRequest(this);

    }

    /**
     * OK lets the pending permission request go ahead and Cancel drops it.
     */
    void showLocationRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
            .setMessage("请允许定位的权限")
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request.proceed();
                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request.cancel();
                }
            })
            .show();

    }

    void showLocationDeniedToast() {//如果用户取消定位权限
        Toast.makeText(getApplicationContext(), "不开启定位权限,无法使用此功能", Toast.LENGTH_SHORT).show();
    }

    void showLocationSettingsHint() {//用户提前不提示了
        Toast.makeText(getApplicationContext(), "如果需要启定位权限,请到设置界面", Toast.LENGTH_SHORT).show();
    }


    protected void showSoundChannelDialog() {
        new BluetoothListDialog().show(getSupportFragmentManager(), "fragment_sound_channel");
    }

    //endregion 蓝牙（PermissionsDispatcher使用与引导）

    @Override
    protected int getStaffPageSize() {
        return 1;
    }

    @Override
    protected boolean isSupportAccompany() {
        return true;
    }

    //region 评分部分

    @OnClick(R.id.btn_score)
    public void onScoreClick() {

        EPianoDeviceManager deviceManager = EPianoDeviceManager.getInstance();
        // Scoring needs both a mounted MIDI device and a nonzero current channel; otherwise only a
        // toast is shown.
        if (deviceManager.hasMidiDevice() && deviceManager.getCurrentChannel() != 0) {

            // onScorerEnable(true) pauses, rewinds and plays through startScoring if scoring was
            // off, then playback is started again from the head.
            onScorerEnable(true);
            onPlayClick();
            onSeekHeadClick();
        } else {

            Toast.makeText(this, "未连接midi设备", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onScoreResult(EPianoScorerResult result) {
        // Scoring is switched off before the result is checked, so the panels unlock whatever the
        // outcome.
        onScorerEnable(false);

        // Only a non-null result with a score above 0 opens the result screen, serialised with
        // Gson under the key SCORE_RESULT; otherwise an alert toast is shown.
        if(result != null && result.getScore().getValue() > 0) {
            Intent intent = new Intent(this, ScoreReultActivity.class);

            intent.putExtra("SCORE_RESULT", new Gson().toJson(result));

            startActivity(intent);
        }else{
            Toast.makeText(this,getResources().getString(R.string.text_score_alert),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onScorerEnable(boolean enable) {
        // startScoring or stopScoring runs only when the scorer's state actually changes, so
        // repeated calls do not pause and rewind again; the base class is always told.
        if (enable) {
            if (!EPianoScorer.getInstance().isScoreEnable())
                startScoring(true);
        } else {
            if (EPianoScorer.getInstance().isScoreEnable())
                stopScoring(true);
        }

        super.onScorerEnable(enable);
    }

    /**
     * With userActive true playback is paused and rewound to the head first; with false, as from
     * the back-dialog No or cancel, it resumes from the current position. Staff taps and all
     * panels are locked while scoring runs.
     */
    private void startScoring(boolean userActive){
        if (userActive) {
            onPauseClick();
            onSeekHeadClick();
        }

        onStaffClickable(false);

        controllerBar.setAllPanelValid(false);


        onPlayClick();
    }

    /**
     * Unlike startScoring this does not restart playback; it only rewinds when userActive is true
     * and unlocks the staff and panels.
     */
    private void stopScoring(boolean userActive){

        if (userActive) {
            onPauseClick();
            onSeekHeadClick();
        }

        onStaffClickable(true);

        controllerBar.setAllPanelValid(true);


    }

    @Override
    public void onBackClick() {

        // While scoring, playback is paused and the user is asked: OK turns scoring off, while No
        // or dismissing the dialog resumes scoring without rewinding.
        if (EPianoScorer.getInstance().isScoring()) {

            onPauseClick();

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(getString(R.string.txt_alert_exit_score));
            alertDialog.setTitle(getString(R.string.txt_alert));


            alertDialog.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onScorerEnable(false);
                }
            });

            alertDialog.setNegativeButton(getString(android.R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startScoring(false);
                }
            });

            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    startScoring(false);
                }
            });

            alertDialog.show();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The grant result is passed on after the base class has seen it.
        MusicPlayerPermissions.handleResult(this,requestCode,grantResults);

    }

    //endregion

    @Override
    public boolean onAccompanyEnableChange(boolean enable) {
        // The speed panel changes only when the base class accepted the change: enabling
        // accompaniment disables speed and disabling it re-enables speed.
        boolean ret = super.onAccompanyEnableChange(enable);

        if(ret){
            controllerBar.setSpeedPanelVaild(!enable);
        }


        return ret;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through onBackClick so the scoring confirmation applies;
        // returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideScoreButtons() {

        scoreBtn.setVisibility(View.GONE);
        bluetoothBtn.setVisibility(View.GONE);

    }

    private void showScoreButtons() {
        scoreBtn.setVisibility(View.VISIBLE);
        bluetoothBtn.setVisibility(View.VISIBLE);
    }

    //region midi设备连接监听

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MidiDeviceMountChangeEvent event){
        // 设备 2 为蓝牙（通道 2），设备 1 为 USB（通道 4）
        if (event.isMounted()) {
            // On a mount, channels are set by device id and ids other than 1 and 2 are ignored. On
            // an unmount, input falls back to the other channel if it is still running; otherwise
            // scoring is switched off and a disconnect toast is shown.
            if (event.getDeviceId() == 2) {

                deviceManager.setCurrentChannel(2);
                Toast.makeText(this,getText(R.string.txt_toast_bluetooth_connected),Toast.LENGTH_SHORT).show();
            } else if (event.getDeviceId() == 1) {

                deviceManager.setCurrentChannel(4);
                Toast.makeText(this,getText(R.string.txt_toast_usb_connected),Toast.LENGTH_SHORT).show();
            }
        } else {
            if (event.getDeviceId() == 2) {
                if (deviceManager.isUsbChannelRunning()) {
                    deviceManager.setCurrentChannel(4);
                } else {
                    onScorerEnable(false);
                    Toast.makeText(this,getText(R.string.txt_toast_bluetooth_disconnected),Toast.LENGTH_SHORT).show();
                }
            } else if (event.getDeviceId() == 1) {
                if (deviceManager.isBluetoothChannelRunning()) {
                    deviceManager.setCurrentChannel(2);
                } else {
                    onScorerEnable(false);
                    Toast.makeText(this,getText(R.string.txt_toast_usb_disconnected),Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotFoundEvent event){
        // Shows the string through the base class's Toast helper.
        Toast(getString(R.string.tip_content_uploading));
    }

    //endregion

}
