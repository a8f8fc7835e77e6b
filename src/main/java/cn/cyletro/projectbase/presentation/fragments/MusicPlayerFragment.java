/*
 * Runs a music player page that shows one EPianoFile in one of several scene layouts: staff, piano
 * panel, waterfall, combinations of these, or an mp4 video. setScene is the entry point. It tears
 * down what the old scene used, rebuilds the EPianoPlayer when the file changes, then has
 * initViewsContent load content into the views and updateViewsByMode show and size them. MIDI
 * playback events fan out through one MidiPlayerListenerBridge to the six listeners registered in
 * onViewCreated, while video and staff callbacks post status events on the EventBus. The onControl
 * methods send transport commands either to the video view or to the MIDI player, depending on
 * curScene.
 */
package cn.cyletro.projectbase.presentation.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyletro.projectbase.R;
import cn.cyletro.projectbase.connection.device.EPianoDeviceManager;
import cn.cyletro.projectbase.data.MIDIEvent;
import cn.cyletro.projectbase.data.PlayScene;
import cn.cyletro.projectbase.interfaces.IMusicPlayerController;
import cn.cyletro.projectbase.interfaces.IVideoPlayer;
import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.EPianoFile;
import cn.cyletro.projectbase.kernel.mididriver.MidiDriver;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayerImpl;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorer;
import cn.cyletro.projectbase.listeners.EventMidiPlayerListener;
import cn.cyletro.projectbase.listeners.MidiPlayerListenerBridge;
import cn.cyletro.projectbase.listeners.PianoPanelMidiPlayerListener;
import cn.cyletro.projectbase.listeners.ScorerMidiPlayerListener;
import cn.cyletro.projectbase.listeners.StaffMidiPlayerListener;
import cn.cyletro.projectbase.listeners.ToneMidiPlayerListener;
import cn.cyletro.projectbase.listeners.WaterFallMidiPlayerListener;
import cn.cyletro.projectbase.managers.MetronomeManager;
import cn.cyletro.projectbase.notifyEvents.PlayerDataStatusChangeEvent;
import cn.cyletro.projectbase.notifyEvents.PlayerStatusChangeEvent;
import cn.cyletro.projectbase.presentation.customviews.StaffPlayerView;
import cn.cyletro.projectbase.presentation.customviews.WaterFallView.IWaterFallView;
import cn.cyletro.projectbase.presentation.customviews.pianoview.PianoKey;
import cn.cyletro.projectbase.presentation.customviews.pianoview.PianoPanelView;
import cn.cyletro.projectbase.storage.preference.SharedPrefManager;
import cn.cyletro.projectbase.utils.ScreenUtils;

import com.fenvifen.frameworks.PageContent;
import com.altevan.basekit.LogKit;

import org.greenrobot.eventbus.EventBus;

import us.nonda.util.ContextUtils;
import us.nonda.util.FileUtils;

public class MusicPlayerFragment extends PageContent implements IMusicPlayerController {

    /**
     * Argument key read in onViewCreated. A value of 1 selects the "_mobile_title.png" cover
     * suffix and any other value the piano suffix. With no arguments the page size defaults to 2.
     */
    public static final String KEY_MUSIC_PLAYER_STAFF_PAGE_SIZE = "KEY_MUSIC_PLAYER_STAFF_PAGE_SIZE";

    /**
     * Holds the application context from onAttach and is set to null in onDestroy. Resource,
     * preference-default and screen-height lookups go through it.
     */
    private Context mContext;
    /**
     * Suffix handed to EPianoFile.getCoverUrl when the staff is opened; fixed once in
     * onViewCreated.
     */
    private String coverType;
    protected MidiDriver midiDriver;
    protected EPianoDeviceManager deviceManager;
    /**
     * File currently shown, compared by reference in setScene. Every onControl method returns at
     * once while it is null, and initViewsContent loads nothing.
     */
    private EPianoFile ePianoFile;

    public IWaterFallView waterFallView;
    public PianoPanelView pianoPanel;
    public StaffPlayerView staffView;
    public IVideoPlayer mp4PlayerView;
    /**
     * The tone, staff and scorer listeners are kept in fields because setScene and setHandMode
     * reconfigure them after registration. The waterfall, panel and event listeners are only
     * reachable through the bridge.
     */
    private ToneMidiPlayerListener toneMidiPlayerListener;
    private StaffMidiPlayerListener staffMidiPlayerListener;
    private ScorerMidiPlayerListener scorerMidiPlayerListener;
    public TextView preludeTextView;

    /**
     * Built in setScene for MIDI scenes only and set to null when the file changes, so it can be
     * null in the video and none scenes.
     */
    protected EPianoPlayer midiPlayer;
    /**
     * Starts as NONE, so the first setScene with any other scene counts as a scene change and lays
     * the views out.
     */
    private int curScene = PlayScene.NONE;

    /**
     * Created with the fragment, so the same bridge exists before onViewCreated fills it and is
     * reused by every player setScene builds.
     */
    private MidiPlayerListenerBridge playerListenerBridge = new MidiPlayerListenerBridge();

    protected EPianoScorer scorer;

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the application context instead of the activity, replacing any value given to
        // setContext.
        mContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_midi, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When arguments exist but lack the key, getInt returns 0. That value also selects the
        // piano cover suffix.
        int pageSize = getArguments() != null ? getArguments().getInt(KEY_MUSIC_PLAYER_STAFF_PAGE_SIZE) : 2;
        if (pageSize == 1) {
            coverType = "_mobile_title.png";
        } else {
            coverType = "_piano_title.png";
        }
        // Waterfall and staff take their background from the same stored colour, and setStaffColor
        // later updates both together.
        waterFallView = (IWaterFallView) view.findViewById(R.id.water_fall_view);
        ((View) waterFallView).setBackgroundColor(findColorFormPref());
        staffView = (StaffPlayerView) view.findViewById(R.id.staff_view);
        staffView.setPageSizeToHtml(pageSize);
        staffView.setPageColor(findColorFormPref());
        mp4PlayerView = (IVideoPlayer) view.findViewById(R.id.mp4surface);
        pianoPanel = (PianoPanelView) view.findViewById(R.id.piano_panel_view);
        preludeTextView = (TextView) view.findViewById(R.id.tv_prelude);
        // Applies whatever file and scene setScene has already stored. Without a file,
        // initViewsContent returns and updateViewsByMode only arranges visibility for curScene.
        initViewsContent();
        updateViewsByMode(curScene);

        staffMidiPlayerListener = new StaffMidiPlayerListener(staffView);
        toneMidiPlayerListener = new ToneMidiPlayerListener(preludeTextView);
        scorerMidiPlayerListener = new ScorerMidiPlayerListener(getActivity());

        playerListenerBridge.registerListener(toneMidiPlayerListener,
                staffMidiPlayerListener,
                new WaterFallMidiPlayerListener(waterFallView),
                new PianoPanelMidiPlayerListener(pianoPanel),
                new EventMidiPlayerListener(),
                scorerMidiPlayerListener);
    }

    /**
     * Reads the stored staff background colour, treating 0 as unset. In that case the yellow
     * resource colour is stored as the new value and returned, so a colour whose int value is 0 is
     * never kept.
     */
    private int findColorFormPref() {
        int color = SharedPrefManager.getInstance().getStaffBgColor();
        if (color == 0) {
            color = mContext.getResources().getColor(R.color.staffview_bg_color_yellow);
            SharedPrefManager.getInstance().setStaffBgColor(color);
        }
        return color;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        midiDriver = MidiDriver.getInstance();
        scorer = EPianoScorer.getInstance();
        deviceManager = EPianoDeviceManager.getInstance();
        // Sets the channel on the shared device-manager singleton, so it applies beyond this page.
        deviceManager.setCurrentChannel(2);
    }

    /**
     * Loads content for curScene and does nothing until the fragment is added and a file is set.
     * For video, the data source is set only when the activity is usable and the mp4 path is
     * non-empty and exists. For MIDI scenes, work happens only once setScene has built midiPlayer.
     */
    protected void initViewsContent() {
        if (!isAdded()) return;
        if (ePianoFile == null) {
            return;
        }
        // scene 2 plays the mp4 video, the other scenes use the MIDI player
        if (curScene == PlayScene.VIDEO) {
            final String mp4Path = (String) ePianoFile.getDefaultVideoPath().first;
            if (!ContextUtils.isUnavailable(getActivity()) &&
                    !TextUtils.isEmpty(mp4Path) && FileUtils.exists(mp4Path)) {
                mp4PlayerView.setVideoListener(videoStatusListener);
                mp4PlayerView.setDataSource(mp4Path);
            }
        } else {
            if (midiPlayer != null) {
                waterFallView.setPianoPlayer(midiPlayer);
                final String htmlFile = ePianoFile.getFilePathByType(".html");
                staffView.setFocusable(false);
                // Reopens the staff only when the html file exists and the view is either
                // unprepared or showing another path. Switching between two MIDI scenes with the
                // same file therefore keeps the loaded page.
                if (FileUtils.exists(htmlFile) &&
                        (!staffView.isPrepared() ||
                                !htmlFile.equals(staffView.getStaffPath()))) {
                    // The staff is opened inside the cover callback, so the cover URL is set
                    // before openStaff, and the event listener is attached after the page is
                    // opened.
                    ePianoFile.getCoverUrl(coverType, new EPianoFile.CoverCallback() {
                        @Override
                        public void result(String url) {
                            staffView.setCoverUrl(url);
                            staffView.openStaff(htmlFile);
                            staffView.setStaffPlayerEventListener(staffPlayerEventListener);
                        }
                    });
                }
                pianoPanel.setKeyEvent(pianoKeyOnKeyEvent);
            }
        }
    }

    /**
     * Turns on-screen key presses into MIDI Note On (144) and Note Off (128) messages, using the
     * panel volume as velocity. Each message is sent both to the local MIDI driver and to the
     * connected device. Only the first press and the last release of a key produce a message.
     */
    private PianoPanelView.OnKeyEvent pianoKeyOnKeyEvent = new PianoPanelView.OnKeyEvent() {
        @Override
        public void onKeyDown(PianoKey key, boolean firstDown) {
            if (firstDown) {
                key.setPianoKeyFrontColor(Color.GREEN);
                MIDIEvent event = new MIDIEvent(144, key.getToneCode(), pianoPanel.getPianoVolume());
                midiDriver.play(event);
                deviceManager.write(event);
            }
        }

        @Override
        public void onKeyUp(PianoKey key, boolean lastUp) {
            if (lastUp) {
                MIDIEvent event = new MIDIEvent(128, key.getToneCode(), pianoPanel.getPianoVolume());
                midiDriver.play(event);
                deviceManager.write(event);
            }
        }
    };

    /**
     * Only a change into or out of the video scene stops playback and hides every view through
     * NONE. curScene is left unchanged, so a following setScene still sees the scene change.
     */
    @Override
    public void prepareSwitchScene(int sceneMode) {
        if (curScene != sceneMode) {
            if (curScene == PlayScene.VIDEO || sceneMode == PlayScene.VIDEO) {
                onControlStop();
                updateViewsByMode(PlayScene.NONE);
            }
        }
    }

    /**
     * Hand mode reaches only the tone and scorer listeners. Both are created in onViewCreated, so
     * this must run after the view exists.
     */
    @Override
    public void setHandMode(int mode) {
        toneMidiPlayerListener.setHandMode(mode);
        scorerMidiPlayerListener.setHandMode(mode);
    }

    @Override
    public void turnPage(int pageNum) {
        staffView.turnPage(pageNum);
    }

    /**
     * Cancels any A-B loop on the current MIDI player before changing whether the staff reacts to
     * clicks, so a MIDI player is expected to exist.
     */
    @Override
    public void setClickable(boolean clickable) {
        midiPlayer.cancelLoop();
        staffView.setClickable(clickable);
    }

    /**
     * Persists the colour and applies it to staff and waterfall, matching what findColorFormPref
     * returns the next time the view is created.
     */
    @Override
    public void setStaffColor(int color) {
        SharedPrefManager.getInstance().setStaffBgColor(color);
        staffView.setPageColor(color);
        ((View) waterFallView).setBackgroundColor(color);
    }

    @Override
    public EPianoPlayer getEPianoPlayer() {
        return midiPlayer;
    }

    /**
     * Returns false only when the scene is unchanged and the same file instance is already set.
     * Otherwise it returns true, even when building the player was skipped or failed. Steps run in
     * order: leave the old scene, swap the file, build a player, refresh the views.
     */
    @Override
    public boolean setScene(EPianoFile ePianoFile, int sceneMode) {
        if (sceneMode == curScene && ePianoFile == this.ePianoFile) {
            return false;
        }

        boolean dataChanged = false;
        // Only switches that cross the video boundary tear down the other side. Leaving video
        // releases the mp4 view and entering video stops a running MIDI player. Between two MIDI
        // scenes the player keeps going.
        if (curScene != sceneMode) {
            if (curScene == PlayScene.VIDEO || sceneMode == PlayScene.VIDEO) {
                if (curScene == PlayScene.VIDEO) {
                    mp4PlayerView.release();
                } else {
                    if (midiPlayer != null && midiPlayer.isRunning()) {
                        midiPlayer.stop();
                    }
                }
            }
        }

        // Compares by reference, so an equal but different EPianoFile instance still counts as new
        // data.
        if (this.ePianoFile != ePianoFile) {
            dataChanged = true;
        }

        // A new file discards the old player even if it is playing. The running check below
        // therefore only matters when the file is unchanged.
        if (dataChanged) {
            if (midiPlayer != null) {
                midiPlayer.stop();
                midiPlayer = null;
            }
            this.ePianoFile = ePianoFile;
        }

        // Scenes 0 and 2 never get a MIDI player. A player is built when the file changed or none
        // exists yet, so a later switch to a MIDI scene with the same file reuses or builds one.
        if (sceneMode != PlayScene.NONE
                && sceneMode != PlayScene.VIDEO
                && ePianoFile != null) {
            // With the same file and a running player, rebuilding is skipped and only a warning is
            // logged; views are still refreshed below.
            if (midiPlayer != null && midiPlayer.isRunning()) {
                LogKit.w("don't setPianoFile in playing");
            } else if (dataChanged || midiPlayer == null) {
                // A file without events shows the error toast and finishes the host activity
                // through onError, yet setScene still returns true.
                if (this.ePianoFile.hasEvents()) {
                    midiPlayer = new EPianoPlayerImpl
                            .Build(this.ePianoFile)
                            .build();
                    // A new player gets the shared bridge, and the scorer, staff and tone
                    // listeners are pointed at it and the file. The metronome beat comes from the
                    // file's beats per section. The scorer's scene is set only here, when a player
                    // is built.
                    midiPlayer.setPlayListener(playerListenerBridge);
                    scorerMidiPlayerListener.setPianoPlayer(midiPlayer, this.ePianoFile);
                    staffMidiPlayerListener.update();
                    toneMidiPlayerListener.update();
                    MetronomeManager.getInstance().setBeat(this.ePianoFile.getStaffMidiInfo().getBeatsPerSection());
                    scorerMidiPlayerListener.setScene(sceneMode);
                } else {
                    onError(mContext.getResources().getString(R.string.base_music_play_error));
                }
            }
        }

        // On a scene change, content loads for the new curScene before layout. With the same scene
        // only the content is refreshed and the layout is left alone.
        if (sceneMode != curScene) {
            curScene = sceneMode;
            initViewsContent();
            updateViewsByMode(curScene);
        } else {
            initViewsContent();
        }
        return true;
    }

    /**
     * Video plays only while its view is visible: ready or paused states play directly, and idle
     * or completed states reload the source first. Other states are ignored. For MIDI, a stopped
     * player starts, a paused running one resumes, and one already playing is left alone.
     */
    @Override
    public void onControlPlay() {
        if (ePianoFile == null) return;
        if (curScene == PlayScene.VIDEO) {
            if (((View) mp4PlayerView).getVisibility() == View.VISIBLE) {
                if (mp4PlayerView.isReady() || mp4PlayerView.isPaused()) {
                    mp4PlayerView.play();
                } else if (mp4PlayerView.isIdle() || mp4PlayerView.isCompleted()) {
                    String mp4 = (String) ePianoFile.getDefaultVideoPath().first;
                    mp4PlayerView.setDataSource(mp4);
                    mp4PlayerView.play();
                }
            }
        } else if (midiPlayer != null) {
            if (!midiPlayer.isRunning()) {
                midiPlayer.play();
            } else if (midiPlayer.isPaused()) {
                midiPlayer.resume();
            }
        }
    }

    /**
     * Pauses only a source that is actually playing. The video branch also requires the mp4 path
     * to exist.
     */
    @Override
    public void onControlPause() {
        if (ePianoFile == null) return;
        if (curScene == PlayScene.VIDEO) {
            String mp4 = (String) ePianoFile.getDefaultVideoPath().first;
            if (!TextUtils.isEmpty(mp4) && FileUtils.exists(mp4)) {
                if (mp4PlayerView.isPlaying()) {
                    mp4PlayerView.pause();
                }
            }
        } else if (midiPlayer != null && midiPlayer.isRunning()) {
            midiPlayer.pause();
        }
    }

    /**
     * Stops video only from the playing, paused or ready states, and MIDI only while the player is
     * running.
     */
    @Override
    public void onControlStop() {
        if (ePianoFile == null) return;
        if (curScene == PlayScene.VIDEO) {
            String mp4 = (String) ePianoFile.getDefaultVideoPath().first;
            if (!TextUtils.isEmpty(mp4) && FileUtils.exists(mp4)) {
                if (mp4PlayerView.isPlaying() || mp4PlayerView.isPaused() || mp4PlayerView.isReady()) {
                    mp4PlayerView.stop();
                }
            }
        } else if (midiPlayer != null && midiPlayer.isRunning()) {
            midiPlayer.stop();
        }
    }

    /**
     * Rewinds video to 0 but MIDI to the player's start tick. A MIDI player that is not running is
     * not rewound.
     */
    @Override
    public void onControlSeekHead() {
        if (ePianoFile == null) return;
        if (curScene == PlayScene.VIDEO) {
            String mp4 = (String) ePianoFile.getDefaultVideoPath().first;
            if (!TextUtils.isEmpty(mp4) && FileUtils.exists(mp4)) {
                if (mp4PlayerView.isPlaying() || mp4PlayerView.isPaused() || mp4PlayerView.isReady()) {
                    mp4PlayerView.seek(0L);
                }
            }
        } else if (midiPlayer != null && midiPlayer.isRunning()) {
            midiPlayer.seek(midiPlayer.getStartTick());
        }
    }

    /**
     * Hides staff and panel (GONE) and the video (INVISIBLE) first, then shows only what the scene
     * needs. Each branch decides whether the waterfall is shown.
     */
    public void updateViewsByMode(int sceneMode) {
        if (!isAdded()) {
            return;
        }
        staffView.setVisibility(View.GONE);
        pianoPanel.setVisibility(View.GONE);
        ((View) mp4PlayerView).setVisibility(View.INVISIBLE);
        if (sceneMode == PlayScene.STAFF_ONLY) {
            staffView.setVisibility(View.VISIBLE);
            staffView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            waterFallView.hide();
        } else if (sceneMode == PlayScene.STAFF_PANEL) {
            pianoPanel.setVisibility(View.VISIBLE);
            staffView.setVisibility(View.VISIBLE);
            staffView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            waterFallView.hide();
        } else if (sceneMode == PlayScene.WATER_FALL) {
            staffView.setVisibility(View.GONE);
            pianoPanel.setVisibility(View.VISIBLE);
            waterFallView.show();
            ((View) waterFallView).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (sceneMode == PlayScene.STAFF_PANEL_WATER_FALL) {
            pianoPanel.setVisibility(View.VISIBLE);
            int pHeight = pianoPanel.getLayoutParams().height;
            // The combined scene splits the screen height above the panel 3:1 between staff and
            // waterfall. For example, a 1920 screen with a 400 panel gives 1520, so the staff gets
            // 1140 and the waterfall 380.
            int wHeight = ScreenUtils.ScreenHeight(mContext) - pHeight;
            int sHeight = (int) (wHeight * 0.75);
            staffView.setVisibility(View.VISIBLE);
            staffView.getLayoutParams().height = sHeight;
            waterFallView.show();
            ((View) waterFallView).getLayoutParams().height = wHeight - sHeight;
        } else if (sceneMode == PlayScene.VIDEO) {
            ((View) mp4PlayerView).setVisibility(View.VISIBLE);
            waterFallView.hide();
        } else if (sceneMode == PlayScene.NONE) {
            waterFallView.hide();
        }
    }

    /**
     * Each callback drops events when there is no file or the scene is no longer video, so late
     * callbacks after a switch post nothing. Otherwise it posts a PlayerStatusChangeEvent with its
     * own code. onPause posts the same code as onPlayPaused after releasing the view.
     */
    IVideoPlayer.VideoStatusListener videoStatusListener = new IVideoPlayer.VideoStatusListener() {

        @Override
        public void onPlayStarted() {
            if (ePianoFile == null || curScene != PlayScene.VIDEO) {
                return;
            }
            EventBus.getDefault().post(new PlayerStatusChangeEvent(2));
        }

        @Override
        public void onPlayStopped() {
            if (ePianoFile == null || curScene != PlayScene.VIDEO) {
                return;
            }
            EventBus.getDefault().post(new PlayerStatusChangeEvent(4));
        }

        @Override
        public void onPlayPaused() {
            if (ePianoFile == null || curScene != PlayScene.VIDEO) {
                return;
            }
            EventBus.getDefault().post(new PlayerStatusChangeEvent(3));
        }

        @Override
        public void onPlayCompletion() {
            if (ePianoFile == null || curScene != PlayScene.VIDEO) {
                return;
            }
            EventBus.getDefault().post(new PlayerStatusChangeEvent(5));
        }

        @Override
        public void onPlayError() {
            if (ePianoFile == null || curScene != PlayScene.VIDEO) {
                return;
            }
            EventBus.getDefault().post(new PlayerStatusChangeEvent(6));
        }

        @Override
        public void onPrepared() {
            if (ePianoFile == null || curScene != PlayScene.VIDEO) {
                return;
            }
            EventBus.getDefault().post(new PlayerStatusChangeEvent(1));
        }
    };

    /**
     * The staff page sends loop commands by name with a bar number. A bar with no command leaves
     * that loop point unchanged, and any other command name is only logged.
     */
    private StaffPlayerView.StaffPlayerEventListener staffPlayerEventListener = new StaffPlayerView.StaffPlayerEventListener() {
        @Override
        public void onOrder(String command, int param) {
            LogKit.i("orderType = " + command + " , bar = " + param);
            // loopa starts the loop 10 ticks before the first command of the given bar. The
            // stored commands keep their ticks.
            if (command.equals("loopa")) {
                Command c = ePianoFile.getStaffMidiInfo().findFirstCommandByBar(param);
                if (c != null) {
                    midiPlayer.setLoopTickA(c.tick - 10);
                }
            }
            // loopb ends the loop as the last note of the bar finishes sounding, 10 ticks early.
            // For example, a command at tick 960 lasting 480 ticks puts the end at 1430.
            if (command.equals("loopb")) {
                Command c = ePianoFile.getStaffMidiInfo().findLastCommandByBar(param);
                if (c != null) {
                    midiPlayer.setLoopTickB(c.tick - 10 + c.durationTick);
                }
            }
            if (command.equals("loopc")) {
                midiPlayer.cancelLoop();
            }
        }

        // Staff start and finish are only forwarded as PlayerDataStatusChangeEvent posts.
        @Override
        public void onStaffFinished() {
            EventBus.getDefault().post(new PlayerDataStatusChangeEvent(2));
        }

        // Releases every pressed panel key before jumping, so no key stays down across the seek,
        // then moves the player to the tick of the command at that bar and position.
        @Override
        public void onStaffClick(int bar, int position) {
            LogKit.i("orderType = click , bar = " + bar + " , position = " + position);
            pianoPanel.performAllKeyUp();
            Command c = ePianoFile.getStaffMidiInfo().findCommandByPosition(bar, position);
            midiPlayer.seek(c.tick);
        }

        @Override
        public void onStaffStart() {
            EventBus.getDefault().post(new PlayerDataStatusChangeEvent(1));
        }
    };

    /**
     * In the video scene the data source is set again because onPause released the view.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (ePianoFile != null) {
            if (curScene == PlayScene.VIDEO) {
                String mp4 = (String) ePianoFile.getDefaultVideoPath().first;
                mp4PlayerView.setDataSource(mp4);
            }
        }
        if (staffView != null) staffView.resume();
    }

    /**
     * Video is released completely, while a MIDI player is only paused, so MIDI playback can
     * resume from the same point.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (ePianoFile != null) {
            if (curScene == PlayScene.VIDEO) {
                mp4PlayerView.release();
                EventBus.getDefault().post(new PlayerStatusChangeEvent(3));
            } else {
                if (midiPlayer != null && midiPlayer.isRunning()) {
                    midiPlayer.pause();
                }
            }
        }
        if (staffView != null) staffView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the scorer listener from the default EventBus when the view goes away.
        EventBus.getDefault().unregister(scorerMidiPlayerListener);
    }

    /**
     * The video view is destroyed and the player released only when a file was set. The driver
     * reset, tone listener update and staff destruction run whenever their objects exist, and
     * mContext is cleared last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ePianoFile != null) {
            mp4PlayerView.destroy();
            if (midiPlayer != null) {
                midiPlayer.stop();
                midiPlayer.release();
            }
        }
        if (midiDriver != null) {
            midiDriver.reset();
        }
        if (toneMidiPlayerListener != null) {
            toneMidiPlayerListener.update();
        }
        if (staffView != null) {
            staffView.destroy();
        }
        mContext = null;
    }

    /**
     * Shows a short toast, then finishes the host activity. It uses getContext and getActivity, so
     * the fragment must still be attached.
     */
    private void onError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

}
