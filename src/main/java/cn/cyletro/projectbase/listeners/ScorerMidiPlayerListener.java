/*
 * Connects the player to the singleton scorer. Lifecycle callbacks start, pause, resume, rewind
 * and stop scoring, and key events arriving on the EventBus are scored against the player's
 * current tick. On completion the result goes to the activity on its UI thread. setPianoPlayer
 * must be called before playback, since the callbacks use the player. In stepping mode it pauses
 * the player at each tick range that has a note-on and resumes it when the scorer reports a right
 * result. Every callback except onTick does nothing while scoring is disabled.
 */
package cn.cyletro.projectbase.listeners;

import android.content.Context;
import android.util.Log;

import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.EPianoFile;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer.MidiPlayerListener;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorer;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorerResult;
import cn.cyletro.projectbase.notifyEvents.MidiEventReceivedEvent;
import cn.cyletro.projectbase.presentation.activitys.BaseMusicPlayerActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScorerMidiPlayerListener implements MidiPlayerListener, EPianoScorer.OnScoreCallBack {
    private Context context;
    private EPianoPlayer ePianoPlayer;
    private EPianoScorer scorer;
    /**
     * Tick of the most recent expected note-on. It is seeded from the staff's first note-on,
     * advanced in onTick and passed to the scorer with every key press.
     */
    private long firstStandTick;


    /**
     * Takes the scorer's callback slot and subscribes to the default EventBus. The context must be
     * a BaseMusicPlayerActivity, because calcScore casts it to one.
     */
    public ScorerMidiPlayerListener(Context context ) {

        this.context = context;
        scorer = EPianoScorer.getInstance();
        scorer.setOnScoreCallBack(this);
        EventBus.getDefault().register(this);
    }

    public void setPianoPlayer(EPianoPlayer ePianoPlayer, EPianoFile ePianoFile) {
        this.ePianoPlayer = ePianoPlayer;
        // With a null player only the field is cleared; the scorer keeps whatever data source it
        // had.
        if (ePianoPlayer != null) {
            scorer.setDataSource(ePianoFile);
            scorer.prepare(0);
            // Seeded here so that a key pressed before the first tick range still has a reference
            // tick.
            firstStandTick = ePianoPlayer.getStaffMidiInfo().getMidiFirstOpenNoteTick();
        }
    }


    @Override
    public void onPrelude(int beat, int index) {
    }

    @Override
    public void onStart(long start, long end) {
        if (scorer.isScoreEnable()) {
            scorer.reset();
            scorer.start();
            // The player's current speed ratio is reapplied on every start and seek, so the
            // scorer's timing follows the playback speed.
            setSpeedRatio(ePianoPlayer.getSpeedRatio());
        }
    }

    @Override
    public void onPause() {
        if (scorer.isScoreEnable()) {
            scorer.pause();
        }
    }

    @Override
    public void onResume() {
        if (scorer.isScoreEnable())
            scorer.resume();
    }

    @Override
    public void onSeek(long tick) {
        if (scorer.isScoreEnable()) {
            // Any seek, whatever its tick, rewinds the scorer to the head.
            scorer.seekToHead();
            setSpeedRatio(ePianoPlayer.getSpeedRatio());
        }
    }

    @Override
    public void onStop() {

        if (scorer.isScoreEnable()) {
            scorer.stop();
        }

    }

    @Override
    public void onTick(long start, long end, List<Command> parts) {
        // After the loop firstStandTick holds the tick of the last note-on in the range, and flag
        // records that at least one note-on was present.
        boolean flag = false;
        // Locking the list itself only excludes other code that synchronizes on the same list
        // object.
        synchronized (parts) {
            for (Command part : parts) {
                if (part.commandType == Command.COMMAND_TYPE_NOTE_ON) {
                    firstStandTick = part.tick;
                    flag = true;
                }
            }
        }
        // in stepping mode the player waits at each new note until it is played
        if (scorer.isScoring() && scorer.isSteppingEnable() && flag) {
            ePianoPlayer.pause();
        }
    }

    @Override
    public void onScoreRight(int res) {
        // Only result code 1 resumes the player; any other code leaves a stepping pause in place.
        if (scorer.isScoreEnable() && res == 1) {

            ePianoPlayer.resume();
        }
    }

    @Override
    public void onCompleted() {

        if (scorer.isScoreEnable()) {
            scorer.completed();
            // The score is computed on the calling thread; only the activity callback moves to the
            // UI thread.
            calcScore();
        }

    }

    private void calcScore() {
        final EPianoScorerResult result = scorer.calculateScore();

        // Throws ClassCastException unless the constructor was given a BaseMusicPlayerActivity.
        final BaseMusicPlayerActivity activity = ((BaseMusicPlayerActivity) context);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onScoreResult(result);
            }
        });

    }


    @Subscribe
    public void onEvent(MidiEventReceivedEvent event) {
        // Key presses are ignored while the player is not running, for example during a stepping
        // pause; the current tick is cast to long for the scorer.
        if (ePianoPlayer.isRunning() && scorer.isScoreEnable()) {
            Log.i("onMidiEventReceived", "key = " + event.getEvent().getKey());
            scorer.scoring(event.getEvent(), firstStandTick, (long) ePianoPlayer.getCurrentTick());
        }
    }

    public void setSpeedRatio(float value) {
        scorer.setSpeedRatio(value);
    }

    /**
     * This and setHandMode write straight to the shared scorer instance, so the change is seen by
     * every user of that singleton.
     */
    public void setScene(int scene) {
        scorer.setScene(scene);
    }

    public void setHandMode(int handMode) {
        scorer.setHandMode(handMode);
    }
}
