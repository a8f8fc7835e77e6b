/*
 * Plays a parsed score through one of two tick players: a MIDI player that is always built, and an
 * accompaniment media player built only for a usable audio path. Public calls go to whichever
 * player tickPlayer currently holds. An internal listener takes that player's tick callbacks,
 * reports count-in beats, gathers the MIDI commands due in each tick span, keeps playback inside
 * the A–B loop and relays events to the external listener. Changing mode while running stops the
 * current player, and the swap then happens in the internal onStop callback. Instances come from
 * the nested Build class.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

import android.text.TextUtils;

import cn.cyletro.projectbase.data.PlayVolume;
import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.EPianoFile;
import cn.cyletro.projectbase.kernel.exceptions.AccompanyException;
import cn.cyletro.projectbase.kernel.exceptions.FileParseException;
import cn.cyletro.projectbase.kernel.mididriver.MidiDriver;
import cn.cyletro.projectbase.managers.PlayVolumeManager;

import com.altevan.basekit.LogKit;

import java.util.ArrayList;
import java.util.List;

import us.nonda.util.e;

public class EPianoPlayerImpl implements EPianoPlayer {

    private StaffCommandInfo   staffCommandInfo;
    /**
     * Current player, set to tickMidiPlayer or tickMediaPlayer; all transport calls go through it.
     */
    private TickPlayer         tickPlayer;

    private TickMidiPlayer     tickMidiPlayer;
    /**
     * Null when no accompaniment path was given or the path failed the check in buildPlayer.
     */
    private TickMediaPlayer    tickMediaPlayer;
    /**
     * Last requested ratio, where 1 means normal speed, kept so getSpeedRatio can report it.
     */
    private float              speedRatio        = 1f;

    private MidiPlayerListener externalMidiPlayerListener;
    /**
     * Reused buffer that is rebuilt on every tick under its own lock and handed to the external
     * listener.
     */
    private List<Command>      commandsPiano     = new ArrayList<>();

    private MidiDriver         midiDriver;

    private int                playMode          = MODE_MIDI;
    /**
     * Null means that loop point is unset.
     */
    private Long               loopTickA         = null;
    private Long               loopTickB         = null;

    private TickTriggerListener internalMidiPlayerListener = new TickTriggerListener() {
        // Last count-in beat that was reported. It starts as null so the first beat is always
        // sent, and onStart resets it.
        private Integer curPreludeBeats = null;

        @Override
        public void onStart(long startTick, long endTick) {
            curPreludeBeats = null;

            if (externalMidiPlayerListener != null) {
                externalMidiPlayerListener.onStart(startTick, endTick);
            }
        }

        @Override
        public void onPause() {
            if (externalMidiPlayerListener != null) {
                externalMidiPlayerListener.onPause();
            }
        }

        @Override
        public void onResume() {
            if (externalMidiPlayerListener != null) {
                externalMidiPlayerListener.onResume();
            }
        }

        @Override
        public void onCompleted() {
            if (externalMidiPlayerListener != null) {
                externalMidiPlayerListener.onCompleted();
            }
        }

        @Override
        public void onStop() {
            if (externalMidiPlayerListener != null) {
                externalMidiPlayerListener.onStop();
            }

            // Applies a mode change that setPlayMode left pending while the player was running.
            switchPlayMode();
        }

        @Override
        public void onSeek(long tick) {
            if (externalMidiPlayerListener != null) {
                externalMidiPlayerListener.onSeek(tick);
            }
        }

        @Override
        public void onTick(long fromTick, long toTick) {
            LogKit.v(String.format("thread:%s, fromTick:%d, toTick:%d", Thread.currentThread().getName(), fromTick, toTick));
            long openNoteTick    = staffCommandInfo.getMidiFirstOpenNoteTick();
            long ticksPerBeat    = staffCommandInfo.getTicksPerBeat();
            long beatsPerSection = staffCommandInfo.getBeatsPerSection();
            // Worked example: with openNoteTick 1920, ticksPerBeat 480 and beatsPerSection 4,
            // startPreludeTick is 0. The window then covers toTick 0 to 2399, which gives beat
            // indexes 0 to 4, so the first note's own beat is included.
            long startPreludeTick = openNoteTick - ticksPerBeat * beatsPerSection;

            // 节拍器
            if (toTick < openNoteTick + ticksPerBeat && toTick >= startPreludeTick) {
                int totalPreludeBeats = (int) beatsPerSection;
                int curTmpPreludeBeats = (int) ((toTick - startPreludeTick) / ticksPerBeat);
                // Only a change of beat is reported, because several tick callbacks fall within
                // one beat.
                if (curPreludeBeats == null || curPreludeBeats != curTmpPreludeBeats) {
                    curPreludeBeats = curTmpPreludeBeats;
                    LogKit.v(String.format("total:%d, curPreludeBeats:%d", totalPreludeBeats, curPreludeBeats));
                    if (externalMidiPlayerListener != null) {
                        externalMidiPlayerListener.onPrelude(totalPreludeBeats, curPreludeBeats);
                    }
                }
            }

            // 控制指令->音源
            synchronized(commandsPiano) {
                commandsPiano.clear();
                // The range is half-open (fromTick, toTick], so a tick shared by two consecutive
                // callbacks is not sent twice.
                for (long t = fromTick + 1; t <= toTick; t ++) {
                    List<Command> commands = staffCommandInfo.getMidiCommandsByTick(t);
                    if (commands != null && commands.size() > 0) {
                        // AB重复验证
                        if (loopPrepared() && (t < loopTickA || t > loopTickB)) {
                            seek(loopTickA);
                            break;
                        }
                        LogKit.v(String.format("t:%d, commands.size = %d", t, commands.size()));

                        commandsPiano.addAll(commands);
                    }
                }
                if (externalMidiPlayerListener != null) {
                    externalMidiPlayerListener.onTick(fromTick, toTick, commandsPiano);
                }
            }
        }
    };


    /**
     * buildPlayer must run before the volume setters so that they can reach the media player.
     * Playback always starts in MIDI mode.
     */
    private EPianoPlayerImpl(StaffCommandInfo staffCommandInfo, String audioFilePath) {
        midiDriver = MidiDriver.getInstance();
        buildPlayer(staffCommandInfo, audioFilePath);

        playMode = MODE_MIDI;
        tickPlayer = tickMidiPlayer;

        // 初始化音量
        setAccompanyRatio(PlayVolumeManager.getInstance().getAccompanyRatio());
        setTonicRatio(PlayVolumeManager.getInstance().getTonicRatio());
    }

    /**
     * 设置当前播放模式
     * @param playMode
     * @return 返回是否需要重新创建TickPlayer
     */
    @Override
    public boolean setPlayMode(final int playMode) throws FileParseException, AccompanyException {
        // Returns false and does nothing when the mode is unchanged.
        if (playMode == this.playMode) {
            return false;
        }

        this.playMode = playMode;
        // A running player is stopped first, and onStop performs the switch; an idle player
        // switches at once.
        if (isRunning()) {
            tickPlayer.stop();
        } else {
            switchPlayMode();
        }

        return true;
    }

    /**
     * Picks tickPlayer from playMode. If the accompaniment mode has no media player, the current
     * player is kept. Any other mode throws.
     */
    protected void switchPlayMode() {
        switch (playMode) {
            case MODE_MIDI:
                playMode = MODE_MIDI;
                tickPlayer = tickMidiPlayer;
                break;

            case MODE_MIDI_ACCOMPANY:
                // 不存在伴奏播放器
                if (tickMediaPlayer != null) {
                    playMode = MODE_MIDI_ACCOMPANY;
                    tickPlayer = tickMediaPlayer;
                }
                break;

            default:
                throw new RuntimeException("Video Mode is not supported now.");
        }
    }

    @Override
    public int getPlayMode() {
        return this.playMode;
    }

    @Override
    public void restoreSpeedRatio() {
        this.setSpeedRatio(1f);
    }

    @Override
    public void setSpeedRatio(float ratio) {
        this.speedRatio = ratio;
        if (tickPlayer != null) {
            tickPlayer.setSpeedRatio(speedRatio);
        }
    }

    @Override
    public float getSpeedRatio() {
        return speedRatio;
    }

    /**
     * Does nothing without score data. Otherwise it releases the current player before attaching
     * the listener and starting, and re-reads the accompaniment volume from PlayVolumeManager on
     * every play.
     */
    @Override
    public void play() {
        if (staffCommandInfo != null) {
            tickPlayer.release();
            setAccompanyRatio(PlayVolumeManager.getInstance().getAccompanyRatio());
            tickPlayer.setPlayerListener(internalMidiPlayerListener);
            tickPlayer.start();
        }
    }

    @Override
    public boolean isRunning() {
        return tickPlayer != null && tickPlayer.isStarted();
    }

    @Override
    public boolean isPaused() {
        return tickPlayer != null && tickPlayer.isPaused();
    }

    /**
     * Also seeks to the new point, which only takes effect while the player is started.
     */
    @Override
    public void setLoopTickA(long tick) {
        loopTickA = tick;
        seek(tick);
    }

    @Override
    public void setLoopTickB(long tick) {
        loopTickB = tick;
        seek(tick);
    }

    @Override
    public void cancelLoop() {
        loopTickA = null;
        loopTickB = null;
    }

    /**
     * Example: A=960 with B=480 gives false, so the loop check in onTick is skipped.
     */
    @Override
    public boolean loopPrepared() {
        return loopTickA != null && loopTickB != null
                && loopTickB >= loopTickA;
    }

    @Override
    public void setAccompanyRatio(float ratio) {
        if (tickMediaPlayer != null) {
            tickMediaPlayer.getMediaPlayer()
                           .setVolume(ratio, ratio);
        }
    }

    @Override
    public void setTonicRatio(float ratio) {
        if (midiDriver != null) {
            // Scales the ratio to PlayVolume.MAX and truncates it; for example, 0.5 gives MAX/2
            // rounded toward zero.
            midiDriver.setVolume((int) (PlayVolume.MAX * ratio));
        }
    }

    @Override
    public void setPlayListener(MidiPlayerListener listener) {
        this.externalMidiPlayerListener = listener;
    }

    @Override
    public void pause() {
        if (tickPlayer != null) {
            tickPlayer.pause();
        }
    }

    @Override
    public void resume() {
        if (tickPlayer != null) {
            tickPlayer.resume();
        }
    }

    @Override
    public void stop() {
        // Only a started player is stopped, so the onStop relay does not fire for an idle player.
        if (tickPlayer != null && tickPlayer.isStarted()) {
            tickPlayer.stop();
        }
    }

    @Override
    public long getStartTick() {
        if (tickPlayer != null) {
            return (long) tickPlayer.getStartTick();
        }
        return 0;
    }

    /**
     * Before start this reports the start tick rather than a playing position.
     */
    @Override
    public float getCurrentTick() {
        if (tickPlayer != null) {
            if (tickPlayer.isStarted()) {
                return tickPlayer.getCurrentTick();
            } else {
                return tickPlayer.getStartTick();
            }
        }
        return 0;
    }

    @Override
    public void seek(long position) {
        // Ignored unless the player is started.
        if (tickPlayer != null && tickPlayer.isStarted()) {
            tickPlayer.seekTo(position);
        }
    }

    @Override
    public void release() {
        // Releases both players regardless of which one is current.
        tickMidiPlayer.release();

        if (tickMediaPlayer != null) {
            tickMediaPlayer.release();
        }
    }

    @Override
    public StaffCommandInfo getStaffMidiInfo() {
        return staffCommandInfo;
    }

    /**
     * The MIDI player also receives the prelude start tick, while the media player gets only the
     * finish tick, the first note tick, the path and the tempos.
     */
    private void buildPlayer(StaffCommandInfo staffCommandInfo, String accompanyPath) {
        this.staffCommandInfo = staffCommandInfo;

        tickMidiPlayer = new TickMidiPlayer(this.staffCommandInfo.getMidiFinishTick(),
                this.staffCommandInfo.getPreludeStartTick(),
                this.staffCommandInfo.getMidiFirstOpenNoteTick(),
                staffCommandInfo.getTempos());

        // 创建MediaPlayer（伴奏播放器）
        if (!TextUtils.isEmpty(accompanyPath) && e.b(accompanyPath)) {
            tickMediaPlayer = new TickMediaPlayer(this.staffCommandInfo.getMidiFinishTick(),
                    this.staffCommandInfo.getMidiFirstOpenNoteTick(), accompanyPath, staffCommandInfo.getTempos());
        }
    }


    // --------------------------------------------------
    // ~ Inner Class
    // --------------------------------------------------
    public static class Build {
        private StaffCommandInfo staffCommandInfo;
        private EPianoFile       ePianoFile;

        public Build(StaffCommandInfo staffCommandInfo) {
            this.staffCommandInfo = staffCommandInfo;
        }

        public Build(EPianoFile ePianoFile) {
            this.ePianoFile = ePianoFile;
        }

        /**
         * A file takes priority, and its accompaniment path is looked up by the "_accompany.mp3"
         * type. Score data alone gives a MIDI-only player, and null is returned when neither was
         * supplied.
         */
        public EPianoPlayer build() {
            if (ePianoFile != null) {
                return new EPianoPlayerImpl(ePianoFile.getStaffMidiInfo(),
                        ePianoFile.getFilePathByType("_accompany.mp3"));
            }

            if (staffCommandInfo != null) {
                return new EPianoPlayerImpl(staffCommandInfo, null);
            }

            return null;
        }
    }
}
