/*
 * Abstract base for a full-screen music player activity that drives an IMusicPlayManager bound to
 * one MusicPlayerFragment, walks the shared MusicPlayListManager playlist and answers the
 * control-panel callbacks. On create it loads the current song and, once the window is attached,
 * switches to the staff-only scene. Two listeners then report music and scene switches by posting
 * EventBus events, which the panel and this class's own subscribers consume. The bInAutoPlay flag
 * is set by the play button and cleared by pause, skip, onPause and some scene changes; it decides
 * whether a finished scene load starts playback and whether a completed play repeats or advances
 * according to the sequence mode. Subclasses supply the music info display, the staff page size,
 * the progress display and the score handling.
 */
package cn.cyletro.projectbase.presentation.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.cyletro.projectbase.R;
import cn.cyletro.projectbase.data.PlayScene;
import cn.cyletro.projectbase.data.PlaySequence;
import cn.cyletro.projectbase.interfaces.IControlPanelAccompany;
import cn.cyletro.projectbase.interfaces.IControlPanelBase;
import cn.cyletro.projectbase.interfaces.IControlPanelFavorite;
import cn.cyletro.projectbase.interfaces.IControlPanelHandChannel;
import cn.cyletro.projectbase.interfaces.IControlPanelHideEvent;
import cn.cyletro.projectbase.interfaces.IControlPanelOrder;
import cn.cyletro.projectbase.interfaces.IControlPanelPlay;
import cn.cyletro.projectbase.interfaces.IControlPanelScene;
import cn.cyletro.projectbase.interfaces.IControlPanelSetting;
import cn.cyletro.projectbase.interfaces.IControlPanelSpeed;
import cn.cyletro.projectbase.interfaces.IControlPanelVolumeRatio;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorer;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorerResult;
import cn.cyletro.projectbase.managers.IMusicPlayManager;
import cn.cyletro.projectbase.managers.MetronomeManager;
import cn.cyletro.projectbase.managers.MusicPlayListManager;
import cn.cyletro.projectbase.managers.MusicPlayManagerImpl;
import cn.cyletro.projectbase.managers.PlayVolumeManager;
import cn.cyletro.projectbase.notifyEvents.MusicAccompanyStatusEvent;
import cn.cyletro.projectbase.notifyEvents.MusicBeatSpeedUpdateEvent;
import cn.cyletro.projectbase.notifyEvents.MusicFavChangeEvent;
import cn.cyletro.projectbase.notifyEvents.MusicPlaySpeedResetEvent;
import cn.cyletro.projectbase.notifyEvents.PlaySequenceChangeEvent;
import cn.cyletro.projectbase.notifyEvents.PlayerDataStatusChangeEvent;
import cn.cyletro.projectbase.notifyEvents.PlayerFavChangeEvent;
import cn.cyletro.projectbase.notifyEvents.PlayerFileExistEvent;
import cn.cyletro.projectbase.notifyEvents.PlayerFileIndexChangeEvent;
import cn.cyletro.projectbase.notifyEvents.PlayerMusicChangeEvent;
import cn.cyletro.projectbase.notifyEvents.PlayerSceneChangeEvent;
import cn.cyletro.projectbase.notifyEvents.PlayerSceneSupportEvent;
import cn.cyletro.projectbase.notifyEvents.PlayerStatusChangeEvent;
import cn.cyletro.projectbase.presentation.fragments.MusicPlayerFragment;
import cn.cyletro.projectbase.storage.preference.SharedPrefManager;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.PageContent;
import com.altevan.basekit.LogKit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import us.nonda.util.PreferenceUtils;

public abstract class BaseMusicPlayerActivity extends BaseActivity
        implements IControlPanelAccompany, IControlPanelBase, IControlPanelFavorite, IControlPanelHandChannel, IControlPanelHideEvent, IControlPanelOrder, IControlPanelPlay, IControlPanelScene, IControlPanelSetting, IControlPanelSpeed, IControlPanelVolumeRatio {

    /**
     * Built once in onCreate; every control callback below forwards to it, so none of them may run
     * before onCreate.
     */
    protected IMusicPlayManager musicPlayManager;
    /**
     * Holds a PlaySequence mode. It comes from the launching intent, changes through
     * onSequenceChange, and is read when a play completes to choose between replaying and
     * advancing.
     */
    private int playSequenceMode;
    /**
     * True only between a play click and the next pause, skip, onPause or switch into or out of
     * the video scene. Delayed and event-driven code checks it so playback restarts only while the
     * user still wants it.
     */
    private boolean bInAutoPlay;

    private MusicPlayerFragment musicPlayerFragment;

    public static final String KEY_MUSIC_BODIES = "key_music_bodies";
    public static final String KEY_CURRENT_INDEX = "key_index";
    public static final String KEY_PLAY_SEQUENCE = "key_play_sequence";

    /**
     * Bundle.getInt returns 0 when the key is absent, so an intent without the sequence extra
     * still writes mode 0 to preferences. With no extras at all, nothing is stored and the field
     * keeps its default of 0.
     */
    private void getMusicData(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            playSequenceMode = bundle.getInt(KEY_PLAY_SEQUENCE);
            PreferenceUtils.putInt2(SharedPrefManager.getInstance().getSharedPreferences(),
                    "KEY_PLAY_CIRCLE_MODE", playSequenceMode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is applied before super.onCreate, while the keep-screen-on flag
        // comes after it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        if (isSupportSystemBar()) {
            getSystemBarTint().setTintDrawable(new ColorDrawable(0));
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮

        // The sequence mode must be read before the play manager exists, because
        // updateControllerPanel and completion handling read it later.
        getMusicData(getIntent());
        musicPlayManager = new MusicPlayManagerImpl
                .Build((MusicPlayerFragment) getMusicPlayFragment())
                .build();

        musicPlayManager.setAccompanySupport(isSupportAccompany());
        // A null argument leaves the playlist position alone and loads the current song with
        // isNext treated as true.
        switchToNextMusic(null);
        // View.post on a decor view that is not yet attached queues the runnable until attachment,
        // so the staff-only scene switch runs after onCreate has returned.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                musicPlayManager.switchScene(PlayScene.STAFF_ONLY, onSwitchSceneListener);
            }
        });


    }

    protected abstract void updateMusicInfo();


    /**
     * Lazily creates the single fragment instance. The first call comes from onCreate while the
     * play manager is built, so getStaffPageSize is consulted at that moment and its value goes
     * into the fragment arguments.
     */
    protected PageContent getMusicPlayFragment() {
        if (musicPlayerFragment == null) {
            musicPlayerFragment = new MusicPlayerFragment();
            musicPlayerFragment.setContext(getApplicationContext());
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_MUSIC_PLAYER_STAFF_PAGE_SIZE", getStaffPageSize());
            musicPlayerFragment.setArguments(bundle);
        }

        return musicPlayerFragment;
    }

    protected abstract int getStaffPageSize();


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returns from another screen, so the info and panel events
        // reflect whatever song is current at that time.
        updateMusicInfo();
        updateControllerPanel(getCurrentMusic());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing auto-play here stops a pending delayed replay or advance from onPlayCompleted
        // from acting after the activity is paused.
        bInAutoPlay = false;
        musicPlayManager.stop();
    }

    /**
     * Hook called when a music switch starts; empty by default.
     */
    protected void onStartSwitchMusic() {

    }

    /**
     * Hook called from the scene listener's onFinish for any scene other than NONE, whether or not
     * the switch succeeded, rather than from the music-switch listener.
     */
    protected void onFinishSwitchMusic() {

    }

    /**
     * By default this returns the manager's own setting, so the call in onCreate writes back the
     * same value unless a subclass overrides it.
     */
    protected boolean isSupportAccompany() {
        return musicPlayManager.isAccompanySupport();
    }

    /**
     * Moves the shared playlist cursor one step forward or back and returns the new current body.
     * It is synchronized on the activity.
     */
    protected synchronized MusicBody setMusicBodyToNext(boolean isNext) {
        return MusicPlayListManager.getInstance().switchNext(isNext);
    }

    protected MusicBody getCurrentMusic() {
        return MusicPlayListManager.getInstance().getCurrent();
    }

    protected IMusicPlayManager.OnSwitchMusicListener onSwitchMusicListener = new IMusicPlayManager.OnSwitchMusicListener() {

        @Override
        public void onStart(String oldMusicId, String curMusicId) {
            LogKit.d(String.format("STARTED switch from musicId:%s to musicId:%s", oldMusicId, curMusicId));
            onStartSwitchMusic();
        }

        @Override
        public void onFinish(String musicId, final boolean isNext, final Exception ex) {
            // The exception message is logged, but only a null exception or
            // UnSupportSceneException is acted on below; other exceptions are only logged.
            LogKit.d(String.format("FINISH switch to musicId:%s, with exception:%s", musicId, ex == null ? "null" : ex.getMessage()));

            if (isFinishing()) {
                return;//if activity is finishing, do nothing
            }
            // The follow-up is posted to the decor view so the UI updates and any retry run on the
            // main thread.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if (ex == null) {
                        updateMusicInfo();
                        // The speed-reset event is posted before the music-change event, both
                        // keyed by the id of the song that is now current.
                        EventBus.getDefault().post(new MusicPlaySpeedResetEvent(getCurrentMusic().getMusicId()));
                        EventBus.getDefault().post(new PlayerMusicChangeEvent(getCurrentMusic().getMusicId()));
                    } else if (ex instanceof IMusicPlayManager.UnSupportSceneException) {
                        //the scene is not supported by current music, move on to the next one
                        switchToNextMusic(isNext);
                    }
                }
            });
        }
    };

    /**
     * A non-null isNext moves the playlist first and then loads the new current song. After a
     * failed switch, onFinish passes a primitive boolean, so a retry always moves the cursor again
     * in the same direction. Nothing is loaded when the playlist has no current item.
     */
    public void switchToNextMusic(Boolean isNext) {
        if (null != isNext) {
            setMusicBodyToNext(isNext);
        }
        if (null != getCurrentMusic()) {
            musicPlayManager.setMusicBody(getCurrentMusic(), isNext == null ? true : isNext, onSwitchMusicListener);
        }
    }

    protected abstract void showProgressWait(boolean show, float progress, int scene);

    protected IMusicPlayManager.OnSwitchSceneListener onSwitchSceneListener
            = new IMusicPlayManager.OnSwitchSceneListener() {
        // Remembers the music whose scene switch last succeeded, so beat-speed and accompany events
        // fire only on the first successful scene of a new music, not on later scene changes of
        // the same one.
        private String oldMusicId = null;

        @Override
        public void onStart(String musicId, int scene) {
            LogKit.d(String.format("musicId:%s STARTED switch scene to %s", musicId, PlayScene.getName(scene)));
            // The progress wait and a "file missing" event appear only when the scene's data still
            // has to be fetched; ready data goes straight to onFinish.
            if (!musicPlayManager.isSceneDataReady(scene)) {
                showProgressWait(true, 0, scene);//show progress dialog
                EventBus.getDefault().post(new PlayerFileExistEvent(false));
            }
        }

        @Override
        public void onProgress(String musicId, int scene, long curBytesDownloaded, long totalBytes) {
            // The positive-total check avoids dividing by zero. Only the video scene shows a real
            // fraction: 512 of 2048 bytes gives 0.25, while every other scene is shown at 0 for as
            // long as it loads.
            if (totalBytes > 0) {
                LogKit.d(String.format("musicId:%s PROGRESS switch scene has %.2f",
                        musicId, (float) curBytesDownloaded / (float) totalBytes));
                showProgressWait(true, scene == PlayScene.VIDEO ? (float) curBytesDownloaded / totalBytes : 0, scene);
            }
        }

        @Override
        public void onFinish(String musicId, int scene, boolean isSuccess) {
            LogKit.d(String.format("musicId:%s Finish switch scene to %s, result:%s",
                    musicId, PlayScene.getName(scene), isSuccess));
            // The wait indicator is hidden first for every outcome, including the NONE scene,
            // which skips all later steps.
            showProgressWait(false, 0, scene);

            //musicId is current music play manager binded
            if (scene != PlayScene.NONE) {
                onFinishSwitchMusic();

                if (isSuccess) {
                    EventBus.getDefault().post(new PlayerFileExistEvent(true));
                    EventBus.getDefault().post(new PlayerSceneChangeEvent(scene));

                    // The beat-speed and accompany events need staff MIDI info and a music id
                    // different from the last successful one. A song's later scene changes
                    // therefore do not resend them.
                    if ((musicPlayManager.getPianoFile().getStaffMidiInfo() != null) && !musicId.equals(oldMusicId)) {
                        // The tempo in microseconds per beat is truncated to a long before it is
                        // broadcast.
                        long usPerBeat = (long) musicPlayManager.getPianoFile().getStaffMidiInfo().getMicroSecondPerBeat();
                        EventBus.getDefault().post(new MusicBeatSpeedUpdateEvent(getCurrentMusic().getMusicId(), usPerBeat));
                        EventBus.getDefault().post(new MusicAccompanyStatusEvent(getCurrentMusic().getMusicId(), isSupportAccompany(), musicPlayManager.getPianoFile().hasAccompanyFile()));
                    }
                    // Recorded only on a successful switch to a non-zero scene.
                    oldMusicId = musicId;
                } else {
                    EventBus.getDefault().post(new PlayerFileExistEvent(false));
                }
            }
        }
    };

    /**
     * Subscribers run on the main thread. A successful scene switch posts PlayerSceneChangeEvent
     * from the listener above, and this handler resumes playback only if the user had pressed play
     * and the activity is not finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicDataReady(PlayerSceneChangeEvent winScenerEvent) {
        if (winScenerEvent.getScene() != PlayScene.NONE) {
            if (!isFinishing()) {
                if (bInAutoPlay) {
                    musicPlayManager.play();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayCompleted(PlayerStatusChangeEvent uiWinRunStatus) {
        // Status 2 records a practice entry for the current song. Status 5 schedules the
        // sequence-mode follow-up below.
        if (uiWinRunStatus.getStatus() == 2) {
            addPractise(BaseMusicPlayerActivity.this, getCurrentMusic().getMusicId());
        } else if (uiWinRunStatus.getStatus() == 5) {
            if (!isFinishing() && !isDestroyed()) {
                // The 2000 ms delay means auto-play is checked again when the runnable fires, so a
                // pause, skip or onPause during the wait cancels it. SINGLE_REPEAT replays the
                // same song and LIST_LOOP advances. Any other mode does nothing.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            if (bInAutoPlay) {
                                if (playSequenceMode == PlaySequence.SINGLE_REPEAT) {
                                    if (bInAutoPlay) {
                                        musicPlayManager.play();
                                    }
                                } else if (playSequenceMode == PlaySequence.LIST_LOOP) {
                                    if (bInAutoPlay) {
                                        BaseMusicPlayerActivity.this.switchToNextMusic(true);
                                    }
                                }
                            }
                        }
                    }
                }, 2000);
            }
        }
    }

    /**
     * Sends the practice record on the io scheduler, with the current time in milliseconds as a
     * string. A failure reaches the empty onError and is not reported. The return value is always
     * false and does not reflect the request's result.
     */
    public boolean addPractise(final Context context, String musicId) {
        Observable.just(musicId)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        HttpService.getMusicScoreService(context).addPracticeRecent(s, String.valueOf(System.currentTimeMillis()));
                        return s;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String resource) {
                    }
                });
        return false;
    }

    /**
     * Posts scene-support flags for scene ids 3, 1, 5 and 2 in that order, then the playlist index
     * and count, then the current sequence mode. The musicBody argument is not read.
     */
    protected void updateControllerPanel(MusicBody musicBody) {
        EventBus.getDefault().post(new PlayerSceneSupportEvent(3,
                musicPlayManager.isSceneSupport(3)));
        EventBus.getDefault().post(new PlayerSceneSupportEvent(1,
                musicPlayManager.isSceneSupport(1)));
        EventBus.getDefault().post(new PlayerSceneSupportEvent(5,
                musicPlayManager.isSceneSupport(5)));
        EventBus.getDefault().post(new PlayerSceneSupportEvent(2,
                musicPlayManager.isSceneSupport(2)));
        EventBus.getDefault().post(new PlayerFileIndexChangeEvent(
                MusicPlayListManager.getInstance().idx(), MusicPlayListManager.getInstance().count()));
        EventBus.getDefault().post(new PlaySequenceChangeEvent(playSequenceMode));
    }

    /**
     * Without a threadMode, EventBus delivers this on the posting thread, so onStaffStart and
     * onStaffFinished may run off the main thread. Statuses other than START and FINISHED are
     * ignored.
     */
    @Subscribe
    public void onEvent(PlayerDataStatusChangeEvent event) {

        switch (event.getStatus()) {
            case PlayerDataStatusChangeEvent.START:
                onStaffStart();
                break;
            case PlayerDataStatusChangeEvent.FINISHED:
                onStaffFinished();
                break;
        }

    }

    protected void onStaffStart() {

    }

    protected void onStaffFinished() {

    }

    @Override
    public boolean onAccompanyEnableChange(boolean isOn) {
        // When accompaniment is unsupported the manager is not touched and false is returned.
        if (isSupportAccompany()) {
            return musicPlayManager.setAccompanyEnable(isOn);
        }
        return false;
    }

    @Override
    public void onBackClick() {
        musicPlayManager.stop();
        finish();
    }

    @Override
    public void onDeviceBondClick() {
    }

    @Override
    public void onHandChannelChange(int operaMode) {
        musicPlayManager.setHandMode(operaMode);

    }

    @Override
    public void onHelpClick() {


    }

    @Override
    public void onMelodySyncAccompanyChange(int mode) {

    }

    @Override
    public void onPlayClick() {
        bInAutoPlay = true;
        musicPlayManager.play();
        addPractise(BaseMusicPlayerActivity.this, getCurrentMusic().getMusicId());
        // Clicking play also locks the staff view against taps until a pause unlocks it.
        if (getMusicPlayFragment() != null && getMusicPlayFragment() instanceof MusicPlayerFragment) {
            MusicPlayerFragment fragment = (MusicPlayerFragment) getMusicPlayFragment();
            fragment.setClickable(false);
        }
    }

    @Override
    public void onPauseClick() {
        bInAutoPlay = false;
        musicPlayManager.pause();
        if (getMusicPlayFragment() != null) {
            MusicPlayerFragment fragment = (MusicPlayerFragment) getMusicPlayFragment();
            fragment.setClickable(true);
        }
    }

    @Override
    public void onSeekHeadClick() {
        musicPlayManager.seekToHead();
    }

    @Override
    public boolean onSceneClick(int id, final int scene) {
        // Clicking the scene already active does nothing.
        if (scene != musicPlayManager.getScene()) {
            // Entering or leaving the video scene clears auto-play, so the PlayerSceneChangeEvent
            // from that switch does not start playback by itself.
            if (scene == PlayScene.VIDEO || musicPlayManager.getScene() == PlayScene.VIDEO) {
                bInAutoPlay = false;
            }
            try {
                LogKit.d("onSceneClick, scene will switch to " + PlayScene.getName(scene));
                musicPlayManager.switchScene(scene, onSwitchSceneListener);
            } catch (IMusicPlayManager.UnSupportSceneException ex) {
                LogKit.w(String.format("onSceneClick, UnSupport Scene:%s, Music ID:%s ",
                        PlayScene.getName(scene), getCurrentMusic().getMusicId()));
            }

        }
        return false;//don't process but transfer 2 other
    }

    /**
     * The flag is handed to the scorer unchanged, and the three handlers below do the same for
     * their settings.
     */
    @Override
    public void onScorerEnable(boolean disable) {
        EPianoScorer.getInstance().setScoreEnable(disable);
    }

    @Override
    public void onBeatToneEnable(boolean disable) {
        MetronomeManager.getInstance().setMetronomeOn(disable);
    }

    @Override
    public void onPressKeyStartScoreEnable(boolean disable) {
        EPianoScorer.getInstance().setSmartStartEnable(disable);
    }

    @Override
    public void onGoOnWithMatchEnable(boolean disable) {
        EPianoScorer.getInstance().setSteppingEnable(disable);
    }

    @Override
    public void onSpeedRestoreDefault() {
        musicPlayManager.setSpeedRestoreDefault();
    }

    @Override
    public void onSpeedChange(float speedRatio) {
        musicPlayManager.setSpeedChange(speedRatio);
    }


    /**
     * The ratio is both stored in the shared PlayVolumeManager and applied to the running manager,
     * and the accompany handler below does the same for its ratio.
     */
    @Override
    public void onTonicRatioChange(float tonicRatio) {
        PlayVolumeManager.getInstance().setTonicRatio(tonicRatio);
        musicPlayManager.setTonicRatio(tonicRatio);
    }

    @Override
    public void onAccompanyRatioChange(float accompanyRatio) {
        PlayVolumeManager.getInstance().setAccompanyRatio(accompanyRatio);
        musicPlayManager.setAccompanyRatio(accompanyRatio);
    }

    @Override
    public void onSequenceChange(int mode) {
        this.playSequenceMode = mode;
    }

    @Override
    public void onStaffBgChange(int bgresId) {
        musicPlayerFragment.setStaffColor(bgresId);
    }

    @Override
    public void onStaffClickable(boolean isClickable) {
        musicPlayerFragment.setClickable(isClickable);
    }

    /**
     * Playback is stopped and auto-play cleared before the switch, so the new song waits for a
     * play click.
     */
    @Override
    public void onSkipTo(boolean next) {
        bInAutoPlay = false;
        musicPlayManager.stop();
        switchToNextMusic(next);
    }

    public abstract void onScoreResult(EPianoScorerResult scorerResult);

    @Override
    public void onFavoriteClick(boolean btnSelected) {
        // Favoriting requires a logged-in user; otherwise only a toast is shown.
        if (UserPrefs.isLogin()) {
            musicPlayManager.favoriteEnable(this, btnSelected, getCurrentMusic().getMusicId(), new IMusicPlayManager.OnFavoriteListener() {
                @Override
                public void onError() {
                    Toast.makeText(BaseMusicPlayerActivity.this, R.string.fail, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFavorite(String musicId, boolean isFav) {
                    // The panel's favorite state is updated only if the answered id is still the
                    // current song, since the user may have skipped while the request ran. The
                    // cached body and the MusicFavChangeEvent are updated for any id.
                    if (getCurrentMusic().getMusicId().equals(musicId)) {
                        EventBus.getDefault().post(new PlayerFavChangeEvent(isFav));
                    }
                    // The playlist's cached body is updated so later reads of this song return the
                    // new flag; ids not in the playlist are skipped.
                    MusicBody musicBody = MusicPlayListManager.getInstance().findById(musicId);
                    if (musicBody != null) {
                        musicBody.setCollection(isFav);
                    }
                    EventBus.getDefault().post(new MusicFavChangeEvent(musicId, isFav));
                    Toast.makeText(BaseMusicPlayerActivity.this, isFav ? R.string.favorite_success : R.string.favorite_undo_success, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, R.string.please_login_first, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPanelHiddenEvent(int panelId) {
        // Panel id 22 turns the staff page forward (1), and 21 turns it back (-1). Any other id
        // passes 0.
        int pageDirection = 0;
        if (panelId == 22) {
            pageDirection = 1;
        } else if (panelId == 21) {
            pageDirection = -1;
        }
        musicPlayerFragment.turnPage(pageDirection);
    }

    /**
     * A disabled view is also drawn at half opacity, and an enabled one at full opacity.
     */
    protected void setVaild(View view, boolean vaild) {
        view.setEnabled(vaild);
        view.setAlpha(vaild ? 1.0f : 0.5f);
    }

}
