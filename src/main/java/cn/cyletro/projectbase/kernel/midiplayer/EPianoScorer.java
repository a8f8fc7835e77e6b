/*
 * Scores a player's key presses against the note-on commands of a loaded piece, through one shared
 * instance. setDataSource loads commands by tick and keeps only the note-ons. prepare (or
 * setSteppingEnable) chooses the mode. In normal mode each live note-on is matched to the nearest
 * unscored note of that key within 540 ticks and graded by distance. In stepping mode every key of
 * a step must be held down together before the step counts. Session state (the commands' tag and
 * isScore flags, scoreResults and the counters) is cleared by reset(), and the calls run
 * loadResource, setDataSource, prepare, start, scoring per event, completed, then calculateScore.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

import android.content.Context;
import android.util.Log;

import cn.cyletro.projectbase.R;
import cn.cyletro.projectbase.data.MIDIEvent;
import cn.cyletro.projectbase.data.PlayScene;
import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.EPianoFile;
import cn.cyletro.projectbase.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EPianoScorer {
    public static final int SCORE_MODE_NORMAL = 0;
    public static final int SCORE_MODE_STEPPING = 1;
    public static final int SCORE_LEVEL_PERFECT_OFFSET = 180;
    public static final int SCORE_LEVEL_GREAT_OFFSET = 540;
    public static final int SCORE_LEVEL_FAST = 1;
    public static final int SCORE_LEVEL_LATE = 2;
    public static final int SCORE_LEVEL_PERFECT = 3;

    /**
     * Label texts for the result details; they stay null until loadResource has run, so it must be
     * called before any result is built.
     */
    public static String SCORE_NAMES_SCENE;
    public static String SCORE_NAMES_HAND_MODE;
    public static String SCORE_NAMES_SPEED;
    public static String SCORE_NAMES_PERFECT;
    public static String SCORE_NAMES_EARLY;
    public static String SCORE_NAMES_LATE;
    public static String SCORE_NAMES_MISS;
    public static String SCORE_NAMES_WRONG;
    public static String SCORE_NAMES_MODE;
    public static String SCORE_NAMES_DATA_TOTAL;
    public static String SCORE_NAMES_TOTAL;
    public static String SCORE_NAMES_RIGHT;
    public static String SCORE_NAMES_SCORE;
    public static String SCORE_NAMES_COMPLETION;
    public static String SCORE_NAMES_ACCURACY;
    public static String SCORE_NAMES_DURATION;

    public static void loadResource(Context context) {
        SCORE_NAMES_SCENE = "场景";
        SCORE_NAMES_HAND_MODE = "手型";
        SCORE_NAMES_SPEED = "速度";
        SCORE_NAMES_PERFECT = context.getResources().getString(R.string.text_pie_detail_perfect);
        SCORE_NAMES_EARLY = context.getResources().getString(R.string.text_pie_detail_early);
        SCORE_NAMES_LATE = context.getResources().getString(R.string.text_pie_detail_late);
        SCORE_NAMES_MISS = context.getResources().getString(R.string.text_pie_detail_miss);
        SCORE_NAMES_WRONG = context.getResources().getString(R.string.text_pie_detail_wrong);
        SCORE_NAMES_MODE = context.getResources().getString(R.string.text_score_mode);
        SCORE_NAMES_DATA_TOTAL = context.getResources().getString(R.string.text_score_press);
        SCORE_NAMES_TOTAL = context.getResources().getString(R.string.text_score_total);
        SCORE_NAMES_RIGHT = context.getResources().getString(R.string.text_score_right);
        SCORE_NAMES_SCORE = context.getResources().getString(R.string.text_score_progress_score);
        SCORE_NAMES_COMPLETION = context.getResources().getString(R.string.text_score_progress_completion);
        SCORE_NAMES_ACCURACY = context.getResources().getString(R.string.text_score_progress_accuracy);
        SCORE_NAMES_DURATION = context.getResources().getString(R.string.text_score_progress_duration);
    }

    /**
     * Scene as stored by setScene: 0 or 1, copied into detail id 12 of the result.
     */
    private int scene;
    private int handMode;
    private float speedRatio;

    /**
     * Ticks that carry note-ons, taken from the staff info; findRecently searches it and
     * calculateScore iterates it, so every entry needs a key in openCommandMap.
     */
    private List<Long> openTicks;
    /**
     * Normal-mode grades as tick to key to level (1 fast, 2 late, 3 perfect); only positive levels
     * are stored, so a key with no entry counts as a miss.
     */
    private Map<Long, Map<Integer, Integer>> scoreResults = new HashMap<>();
    private boolean isScoreEnable = false;
    private boolean isSteppingEnable = false;
    private boolean isSmartStartEnable = false;
    private int scoreMode;
    /**
     * Normal-mode presses that matched no unscored note within the window.
     */
    private int wrongSize;

    /**
     * Holds the start time in milliseconds after start(), then the elapsed milliseconds after
     * completed(); null after reset().
     */
    private Long duration = null;
    private EPianoFile ePianoFile = null;
    /**
     * Tick to note-on commands, holding the same Command objects as commandMap, so setting tag or
     * isScore here also changes them there.
     */
    private Map<Long, List<Command>> openCommandMap = new HashMap<>();
    private Map<Long, List<Command>> commandMap = new HashMap<>();

    /**
     * Stepping-mode totals: steps completed, and presses that were off the step or came after it
     * was already complete.
     */
    private int steppingRightCount = 0;
    private int steppingWrongCount = 0;

    private boolean isPause = false;
    private boolean isScoring = false;

    private OnScoreCallBack onScoreCallBack = null;

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * at that point.
     */
    private static class LazyHolder {
        private static final EPianoScorer INSTANCE = new EPianoScorer();
    }

    public static EPianoScorer getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Replaces the piece; the maps are cleared first so no ticks from an earlier file remain, and
     * with no staff info they stay empty, which keeps start() from enabling scoring.
     */
    public void setDataSource(EPianoFile ePianoFile) {
        this.ePianoFile = ePianoFile;
        StaffCommandInfo staffMidiInfo = this.ePianoFile.getStaffMidiInfo();
        openCommandMap.clear();
        commandMap.clear();
        if (staffMidiInfo != null) {
            commandMap.putAll(staffMidiInfo.getCommandMap());
            openCommandMap.putAll(filterOpenCommands(commandMap));
            openTicks = staffMidiInfo.getOpenTicks();
        }
    }

    private Map<Long, List<Command>> filterOpenCommands(Map<Long, List<Command>> commandMap) {
        Map<Long, List<Command>> map = new HashMap<>();
        // Ticks with no note-on get no entry, so openCommandMap.get can return null for a tick
        // that commandMap has.
        for (Long tick : commandMap.keySet()) {
            List<Command> commands = commandMap.get(tick);
            for (Command command : commands) {
                if (command.commandType == Command.COMMAND_TYPE_NOTE_ON) {
                    List<Command> list = map.get(tick);
                    if (list == null) {
                        list = new ArrayList<>();
                        map.put(tick, list);
                    }
                    list.add(command);
                }
            }
        }

        return map;
    }

    /**
     * Entry point for each MIDI event: normal mode grades by realTick, stepping mode by
     * sequenceTick, and onScoreRight fires only when a press counts as right.
     */
    public void scoring(MIDIEvent midiEvent, long sequenceTick, long realTick) {
        if (!isScoreEnable) {
            Log.e("EPianoScorer", "Scorer is unable ! ");
            return;
        }

        if ((!isScoring) || midiEvent == null) {
            return;
        }

        int eventType = midiEvent.getEventType();

        if (getScoreMode() == SCORE_MODE_NORMAL) {
            // 144 is the MIDI note-on status; pause only blocks normal mode, so stepping still
            // scores while paused.
            if (!isPause && eventType == 144) {
                boolean score = scoring(realTick, midiEvent.getBytes());
                if (score) {
                    if (onScoreCallBack != null) {
                        onScoreCallBack.onScoreRight(getScoreMode());
                    }
                }
            }
        }
        if (getScoreMode() == SCORE_MODE_STEPPING) {
            // Stepping gets note-offs (128) as well, because releasing a key clears its held flag.
            boolean scored = scoring(midiEvent.getEventType(), midiEvent.getKey(), midiEvent.getVelocity(), sequenceTick);

            if (scored) {
                if (onScoreCallBack != null) {
                    onScoreCallBack.onScoreRight(getScoreMode());
                }
            }
        }
    }

    /**
     * Grades one note-on at tick; data[1] is the key number, masked to 0..255.
     */
    public boolean scoring(long tick, byte[] data) {            //比较现在是否标记过了
        int keyId = data[1] & 0xFF;
        long pointTick = findRecently(tick, keyId);
        // This call runs even when pointTick is -1, where the missing list makes it return true;
        // otherwise it flags the matched command as scored before grading, so a second press
        // cannot claim it.
        boolean scored = checkIsScore(pointTick, keyId);
        if (pointTick < 0 || scored) {
            wrongSize++;
            return false;
        }
        Map<Integer, Integer> map = scoreResults.get(pointTick);
        long distance = Math.abs(pointTick - tick);
        int score;
        // Example: tick 1000 against pointTick 900 gives distance 100, which is perfect; against
        // 1200 it gives 200, and since 1000 - 1200 is negative the grade is fast.
        if (distance <= SCORE_LEVEL_PERFECT_OFFSET) {
            score = SCORE_LEVEL_PERFECT;
        } else if (distance <= SCORE_LEVEL_GREAT_OFFSET) {
            score = ((tick - pointTick) >= 0) ? SCORE_LEVEL_LATE : SCORE_LEVEL_FAST;
        } else {
            score = -1; //wrong
        }
        // Results go under the note's tick and not the press tick, so calculateScore finds them
        // when it walks openTicks.
        if (score > 0) {
            if (map == null) {
                map = new HashMap<>();
                map.put(keyId, score);
                scoreResults.put(pointTick, map);
            } else {
                map.put(keyId, score);
            }
        }
        return score != -1;
    }

    /**
     * Stepping check for one event. sequenceTick must be a key of openCommandMap, or keyList is
     * null and the loop throws. Example with keys 60 and 64: pressing 60 only sets its tag,
     * pressing 64 while 60 is held completes the step and returns true, and pressing 60 again
     * afterwards counts as wrong.
     */
    public boolean scoring(int eventType, int keyId, int velocity, long sequenceTick) {
        List<Command> keyList = openCommandMap.get(sequenceTick);
        boolean isScored = false;
        for (Command command : keyList) {
            if (command.mValue1 == keyId && command.commandType == Command.COMMAND_TYPE_NOTE_ON) {
                if (eventType == 144) {
                    // The tag is set before the checks so that checkAllKeyDown sees this key as
                    // held.
                    command.tag = true;
                    // When every note of the step is already scored, this press comes after the
                    // step was completed and counts as wrong.
                    boolean stepScored = checkScored(keyList);
                    if (stepScored) {
                        steppingWrongCount++;
                        return false;
                    } else {
                        boolean allKeyDown = checkAllKeyDown(keyList);
                        if (allKeyDown) {
                            // Flagging the whole step as scored is what makes later presses on it
                            // count as wrong.
                            remarkScored(keyList);
                            steppingRightCount++;
                            return true;
                        }
                    }
                }
                // Releasing a key clears its held flag, so a chord only counts when all its keys
                // are down at the same time.
                if (eventType == 128) {
                    command.tag = false;
                }
                // A matching key that did not complete the step, or a release, is neither right
                // nor wrong, and it returns false below.
                isScored = true;
                break;
            }
        }

        // A note-on for a key that is not in this step is wrong; a note-off for such a key is
        // ignored.
        if (!isScored && eventType == 144) {
            steppingWrongCount++;
        }

        return false;
    }

    /**
     * True when every note-on in the list is held; an empty list gives true.
     */
    private boolean checkAllKeyDown(List<Command> keyList) {
        for (Command command : keyList) {
            if (command.commandType == Command.COMMAND_TYPE_NOTE_ON && !command.tag) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when every note-on in the list is already scored; an empty list gives true.
     */
    private boolean checkScored(List<Command> keyList) {
        for (Command command : keyList) {
            if (command.commandType == Command.COMMAND_TYPE_NOTE_ON && !command.isScore) {
                return false;
            }
        }

        return true;
    }

    private void remarkScored(List<Command> keyList) {
        for (Command command : keyList) {
            if (command.commandType == Command.COMMAND_TYPE_NOTE_ON) {
                command.isScore = true;
            }
        }
    }

    /**
     * Returns false after flagging the first unscored command of keyId at tick; returns true when
     * there is none or the tick has no list. The inverted sense ("already scored") is what the
     * caller tests.
     */
    private boolean checkIsScore(long tick, int keyId) {
        List<Command> keyList = openCommandMap.get(tick);
        if (keyList != null) {
            for (Command command : keyList) {
                if (command.mValue1 == keyId && !command.isScore) {
                    command.isScore = true;
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Looks at most 540 ticks before and after tick for the nearest open tick on each side that
     * holds an unscored command of this key, and returns the nearer one. Returns -1 when neither
     * side finds one. Every tick in openTicks must have an
     * entry in openCommandMap, or commandList is null.
     */
    private long findRecently(long tick, int keyId) {
        long target = tick;
        long min = -1, max = -1;

        // Walks target down from tick until a match sets min or the gap passes 540; for a
        // non-negative target and tick the gap is tick - target.
        for (; min < 0 && Math.abs(Math.abs(target) - Math.abs(tick)) <= SCORE_LEVEL_GREAT_OFFSET; target--) {
            if (openTicks.contains(target)) { //找到min
                List<Command> commandList = openCommandMap.get(target);
                for (Command command : commandList) {
                    if (command.mValue1 == keyId && !command.isScore) {
                        min = target;
                    }
                }
            }
        }
        target = tick;
        // Same search walking upward, which gives the later candidate.
        for (; max < 0 && Math.abs(Math.abs(target) - Math.abs(tick)) <= SCORE_LEVEL_GREAT_OFFSET; target++) {
            if (openTicks.contains(target)) { //找到max
                List<Command> commandList = openCommandMap.get(target);
                for (Command command : commandList) {
                    if (command.mValue1 == keyId && !command.isScore) {
                        max = target;
                    }
                }
            }
        }
        // -1 means nothing on that side: the other side's tick (or -1) is the answer
        if (min < 0 || max < 0) {
            return Math.max(min, max);
        }
        // A tie goes to the later tick: with tick 1000, min 900 and max 1100, both gaps are 100
        // and 1100 is returned.
        if (Math.abs(Math.abs(max) - Math.abs(tick)) > (Math.abs(Math.abs(min) - Math.abs(tick)))) {
            return min;
        } else {
            return max;
        }
    }

    /**
     * Clears both the held flag and the scored flag on every command, so the next session starts
     * with all notes unplayed.
     */
    private void resetScoreTag(Map<Long, List<Command>> commands) {
        for (Long tick : commands.keySet()) {
            for (Command command : commands.get(tick)) {
                command.isScore = false;
                command.tag = false;
            }
        }
    }

    /**
     * Builds the result for the current mode from the session state; any mode other than 0 or 1
     * gives null.
     */
    public EPianoScorerResult calculateScore() {
        if (scoreMode == SCORE_MODE_NORMAL) {
            int total = 0, miss = 0, early = 0, late = 0, perfect = 0;
            // Total counts every note-on of the piece, whether or not the player reached it.
            for (Long tick : openTicks) {
                Map<Integer, Integer> map = scoreResults.get(tick);
                List<Command> commands = openCommandMap.get(tick);
                for (Command command : commands) {
                    if (command.commandType == Command.COMMAND_TYPE_NOTE_ON) {
                        total++;
                        Integer keyId = command.mValue1;

                        // A note counts as a miss when its tick has no grades or has none for this
                        // key.
                        if (map == null || !map.containsKey(keyId)) {
                            miss++;
                        } else {
                            switch (map.get(keyId)) {
                                case SCORE_LEVEL_FAST:
                                    early++;
                                    break;
                                case SCORE_LEVEL_LATE:
                                    late++;
                                    break;
                                case SCORE_LEVEL_PERFECT:
                                    perfect++;
                                    break;
                            }
                        }
                    }
                }
            }

            return scoreResult(total, miss, wrongSize, early, late, perfect);
        }

        if (scoreMode == SCORE_MODE_STEPPING) {
            // In stepping mode the total is the number of steps (open ticks), not the number of
            // notes.
            return scoreResult(openTicks.size(), steppingRightCount, steppingWrongCount);
        }

        return null;
    }

    /**
     * duration is unboxed here, so start() must have run; after completed() it holds elapsed
     * milliseconds. ePianoFile must also be set.
     */
    private EPianoScorerResult scoreResult(int total, int miss, int wrong, int early, int late, int perfect) {
        return scoreResult(ePianoFile.getMusicId(), scene, handMode, speedRatio, total, miss, wrong, early, late, perfect, duration);
    }

    /**
     * Stepping result with mode value 1. Its score is right minus wrong, for example 8 right and 3
     * wrong give 5. It starts from the normal result (right steps as perfect, the others as
     * missed), so the result screen finds every detail it reads.
     */
    private EPianoScorerResult scoreResult(int total, int right, int wrong) {
        // Example with total 10, right 8 and wrong 3: miss becomes 2, the data total becomes 13
        // and accuracy becomes 80.0, and these stay because only mode, total, score, wrong and
        // right are replaced below.
        EPianoScorerResult result = scoreResult(total, total - right, wrong, 0, 0, right);
        EPianoScorerResultDetail<Integer> scoreModeDetail = new EPianoScorerResultDetail<>();
        scoreModeDetail.setId(0);
        scoreModeDetail.setValue(1);
        scoreModeDetail.setName(SCORE_NAMES_MODE);

        EPianoScorerResultDetail<Integer> totalSize = new EPianoScorerResultDetail<>();
        totalSize.setId(7);
        totalSize.setValue(total);
        totalSize.setName(SCORE_NAMES_TOTAL);

        EPianoScorerResultDetail<Integer> scoreSize = new EPianoScorerResultDetail<>();
        scoreSize.setId(6);
        scoreSize.setValue(right - wrong);
        scoreSize.setName(SCORE_NAMES_SCORE);

        EPianoScorerResultDetail<Integer> wrongSize = new EPianoScorerResultDetail<>();
        wrongSize.setId(5);
        wrongSize.setValue(wrong);
        wrongSize.setName(SCORE_NAMES_WRONG);

        EPianoScorerResultDetail<Integer> rightSize = new EPianoScorerResultDetail<>();
        rightSize.setId(8);
        rightSize.setValue(right);
        rightSize.setName(SCORE_NAMES_RIGHT);


        result.setScoreMode(scoreModeDetail);
        result.setTotal(totalSize);
        result.setScore(scoreSize);
        result.setWrong(wrongSize);
        result.setRight(rightSize);

        return result;
    }

    /**
     * Turns the counts into id-numbered details (0 mode, 1 to 5 grades, 6 score, 7 total, 8 right,
     * 9 completion, 10 accuracy, 11 data total, 12 to 14 scene, hand and speed, 15 duration).
     */
    public static EPianoScorerResult scoreResult(String musicId, int scene, int hand, float speed, int total, int miss, int wrong, int early, int late, int perfect, long duration) {
        EPianoScorerResult result = new EPianoScorerResult();
        result.setMusicId(musicId);

        EPianoScorerResultDetail<Integer> scoreModeDetail = new EPianoScorerResultDetail<>();
        scoreModeDetail.setId(0);
        scoreModeDetail.setValue(0);
        scoreModeDetail.setName(SCORE_NAMES_MODE);

        EPianoScorerResultDetail<Integer> sceneDetail = new EPianoScorerResultDetail<>();
        sceneDetail.setId(12);
        sceneDetail.setValue(scene);
        sceneDetail.setName(SCORE_NAMES_SCENE);

        EPianoScorerResultDetail<Integer> handDetail = new EPianoScorerResultDetail<>();
        handDetail.setId(13);
        handDetail.setValue(hand);
        handDetail.setName(SCORE_NAMES_HAND_MODE);

        EPianoScorerResultDetail<Float> speedDetail = new EPianoScorerResultDetail<>();
        speedDetail.setId(14);
        speedDetail.setValue(speed);
        speedDetail.setName(SCORE_NAMES_SPEED);

        EPianoScorerResultDetail<Integer> totalSize = new EPianoScorerResultDetail<>();
        totalSize.setId(7);
        totalSize.setValue(total);
        totalSize.setName(SCORE_NAMES_TOTAL);

        EPianoScorerResultDetail<Integer> openTotalSize = new EPianoScorerResultDetail<>();
        openTotalSize.setId(11);
        // Missed notes plus extra presses plus graded presses; for example 2 + 3 + 2 + 1 + 5 gives
        // 13.
        openTotalSize.setValue(miss + wrong + early + late + perfect);
        openTotalSize.setName(SCORE_NAMES_DATA_TOTAL);

        EPianoScorerResultDetail<Integer> rightSize = new EPianoScorerResultDetail<>();
        rightSize.setId(8);
        rightSize.setValue(perfect + late + early);
        rightSize.setName(SCORE_NAMES_RIGHT);

        EPianoScorerResultDetail<Integer> scoreSize = new EPianoScorerResultDetail<>();
        scoreSize.setId(6);
        // Perfect counts double and misses and wrong presses subtract: perfect 5, early 2, late 1,
        // wrong 3 and miss 2 give 10 + 3 - 3 - 2 = 8.
        scoreSize.setValue(2 * perfect + early + late - wrong - miss);
        scoreSize.setName(SCORE_NAMES_SCORE);

        EPianoScorerResultDetail<Integer> perfectSize = new EPianoScorerResultDetail<>();
        perfectSize.setId(1);
        perfectSize.setValue(perfect);
        perfectSize.setName(SCORE_NAMES_PERFECT);

        EPianoScorerResultDetail<Integer> earlySize = new EPianoScorerResultDetail<>();
        earlySize.setId(2);
        earlySize.setValue(early);
        earlySize.setName(SCORE_NAMES_EARLY);

        EPianoScorerResultDetail<Integer> lateSize = new EPianoScorerResultDetail<>();
        lateSize.setId(3);
        lateSize.setValue(late);
        lateSize.setName(SCORE_NAMES_LATE);

        EPianoScorerResultDetail<Integer> missSize = new EPianoScorerResultDetail<>();
        missSize.setId(4);
        missSize.setValue(miss);
        missSize.setName(SCORE_NAMES_MISS);

        EPianoScorerResultDetail<Integer> wrongSize = new EPianoScorerResultDetail<>();
        wrongSize.setId(5);
        wrongSize.setValue(wrong);
        wrongSize.setName(SCORE_NAMES_WRONG);

        EPianoScorerResultDetail<Float> completion = new EPianoScorerResultDetail<>();
        completion.setId(9);
        // Completion is written as 100 for every result.
        completion.setValue(100F);
        completion.setName(SCORE_NAMES_COMPLETION);

        EPianoScorerResultDetail<Float> accuracy = new EPianoScorerResultDetail<>();
        accuracy.setId(10);
        float i = 0;
        // A zero total leaves accuracy at 0 instead of the NaN or infinity that float division by
        // zero would give.
        if (total != 0) {
            i = (rightSize.getValue() / (float) total) * 100;
        }
        // Accuracy is a percentage of total, for example 8 right of 10 gives 80.0, passed through
        // roundHarfUp with 1 before it is stored.
        accuracy.setValue((float) NumberUtils.roundHarfUp(i, 1));
        accuracy.setName(SCORE_NAMES_ACCURACY);

        EPianoScorerResultDetail<Long> durationDetail = new EPianoScorerResultDetail<>();
        durationDetail.setId(15);
        durationDetail.setValue(duration);
        durationDetail.setName(SCORE_NAMES_DURATION);

        result.setScoreMode(scoreModeDetail);
        result.setScene(sceneDetail);
        result.setHand(handDetail);
        result.setSpeed(speedDetail);

        result.setTotal(totalSize);
        result.setRight(rightSize);
        result.setScore(scoreSize);
        result.setPerfect(perfectSize);
        result.setEarly(earlySize);
        result.setLate(lateSize);
        result.setMiss(missSize);
        result.setWrong(wrongSize);
        result.setCompletion(completion);
        result.setAccuracy(accuracy);
        result.setDataTotal(openTotalSize);
        result.setDuration(durationDetail);

        return result;
    }

    /**
     * Resetting before the flag changes means switching scoring on or off always drops the
     * previous session's marks.
     */
    public void setScoreEnable(boolean scoreEnable) {
        reset();
        isScoreEnable = scoreEnable;
    }

    public void setSmartStartEnable(boolean scoreEnable) {
        isSmartStartEnable = scoreEnable;
    }

    /**
     * Turning stepping on or off also resets and sets the mode to 1 or 0.
     */
    public void setSteppingEnable(boolean scoreEnable) {
        isSteppingEnable = scoreEnable;
        prepare(scoreEnable ? 1 : 0);
    }

    public void prepare(int scoreMode) {
        reset();
        this.scoreMode = scoreMode;
    }

    /**
     * Scoring starts only when it is enabled and a piece with note-ons is loaded; otherwise
     * isScoring stays false and scoring() ignores events.
     */
    public void start() {
        if (isScoreEnable() && openCommandMap != null && !openCommandMap.isEmpty()) {
            duration = System.currentTimeMillis();
            isPause = false;
            isScoring = true;
        }
    }

    /**
     * Restarts the clock and scoring without clearing marks, so notes scored before the seek stay
     * scored.
     */
    public void seekToHead() {
        start();
    }

    /**
     * Pause blocks only normal-mode scoring; stepping ignores it.
     */
    public void pause() {
        isPause = true;
    }

    public void resume() {
        isPause = false;
    }

    public void stop() {
        isScoring = false;
    }

    public void completed() {
        stop();
        // Needs duration set by start(), since a null value cannot be unboxed here; the result is
        // elapsed milliseconds.
        duration = System.currentTimeMillis() - duration;
    }

    public void reset() {
        duration = null;
        isScoring = false;
        isPause = false;
        wrongSize = 0;
        steppingRightCount = 0;
        steppingWrongCount = 0;
        scoreResults.clear();
        // openTicks is not cleared, so after reset a new session can reuse the same piece.
        resetScoreTag(openCommandMap);
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isScoring() {
        return isScoring;
    }

    public boolean isScoreEnable() {
        return isScoreEnable;
    }

    public boolean isSmartStartEnable() {
        return isSmartStartEnable;
    }

    public boolean isSteppingEnable() {
        return isSteppingEnable;
    }

    public int getScoreMode() {
        return scoreMode;
    }

    public void setOnScoreCallBack(OnScoreCallBack onScoreCallBack) {
        this.onScoreCallBack = onScoreCallBack;
    }

    public OnScoreCallBack getOnScoreCallBack() {
        return onScoreCallBack;
    }

    public void setSpeedRatio(float speedRatio) {
        this.speedRatio = speedRatio;
    }

    /**
     * Values other than the two named scenes leave the stored scene unchanged.
     */
    public void setScene(int scene) {
        switch (scene){
            case PlayScene.STAFF_ONLY:{
                this.scene = 0;
                break;
            }
            case PlayScene.WATER_FALL:{
                this.scene = 1;
                break;
            }
        }
    }

    public void setHandMode(int handMode) {
        this.handMode = handMode;
    }

    /**
     * Returns null when no piece has been loaded.
     */
    public String getScoreMusicId() {
        return ePianoFile ==null?null:ePianoFile.getMusicId();
    }

    /**
     * Called after a press counts as right, with the mode it was scored in.
     */
    public interface OnScoreCallBack {
        void onScoreRight(int scoreMode);
    }
}
