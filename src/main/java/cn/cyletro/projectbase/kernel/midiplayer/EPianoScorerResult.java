/*
 * Holds one scoring result for a piece as labelled details, each carrying an id, name and value.
 * EPianoScorer.scoreResult fills every detail and the result screen reads them back through the
 * getters. Counts are Integer details, speed, completion and accuracy are Float, and duration is
 * Long.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

public class EPianoScorerResult{
    private long time;

    private String musicId;
    private EPianoScorerResultDetail<Integer> scene;
    private EPianoScorerResultDetail<Integer> hand;
    /**
     * Value 0 for a normal-mode result, 1 for a stepping result.
     */
    private EPianoScorerResultDetail<Integer> scoreMode;

    /**
     * In normal mode the number of note-ons in the piece; in stepping mode the number of steps.
     */
    private EPianoScorerResultDetail<Integer> total;
    /**
     * Graded presses (perfect, early and late together) in normal mode; completed steps in
     * stepping mode.
     */
    private EPianoScorerResultDetail<Integer> right;
    /**
     * In normal mode twice perfect plus early and late, minus wrong and miss; in stepping mode
     * right minus wrong. It can be negative.
     */
    private EPianoScorerResultDetail<Integer> score;
    /**
     * Misses plus every counted press, matched or not, so it can exceed total when there are wrong
     * presses.
     */
    private EPianoScorerResultDetail<Integer> dataTotal;
    private EPianoScorerResultDetail<Integer> perfect;
    /**
     * Presses that matched no note, or in stepping mode presses off the step or after it was
     * complete.
     */
    private EPianoScorerResultDetail<Integer> wrong;
    private EPianoScorerResultDetail<Integer> miss;
    private EPianoScorerResultDetail<Integer> early;
    private EPianoScorerResultDetail<Integer> late;

    private EPianoScorerResultDetail<Float> speed;
    /**
     * Set to 100 by the scorer for every result.
     */
    private EPianoScorerResultDetail<Float> completion;
    /**
     * Percentage of total that was right; 0 when total is 0.
     */
    private EPianoScorerResultDetail<Float> accuracy;

    /**
     * Elapsed milliseconds from start() to completed().
     */
    private EPianoScorerResultDetail<Long> duration;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public EPianoScorerResultDetail<Integer> getScene() {
        return scene;
    }

    public void setScene(EPianoScorerResultDetail<Integer> scene) {
        this.scene = scene;
    }

    public EPianoScorerResultDetail<Integer> getHand() {
        return hand;
    }

    public void setHand(EPianoScorerResultDetail<Integer> hand) {
        this.hand = hand;
    }

    public EPianoScorerResultDetail<Integer> getScoreMode() {
        return scoreMode;
    }

    public void setScoreMode(EPianoScorerResultDetail<Integer> scoreMode) {
        this.scoreMode = scoreMode;
    }

    public EPianoScorerResultDetail<Integer> getTotal() {
        return total;
    }

    public void setTotal(EPianoScorerResultDetail<Integer> total) {
        this.total = total;
    }

    public EPianoScorerResultDetail<Integer> getRight() {
        return right;
    }

    public void setRight(EPianoScorerResultDetail<Integer> right) {
        this.right = right;
    }

    public EPianoScorerResultDetail<Integer> getScore() {
        return score;
    }

    public void setScore(EPianoScorerResultDetail<Integer> score) {
        this.score = score;
    }

    public EPianoScorerResultDetail<Integer> getDataTotal() {
        return dataTotal;
    }

    public void setDataTotal(EPianoScorerResultDetail<Integer> dataTotal) {
        this.dataTotal = dataTotal;
    }

    public EPianoScorerResultDetail<Integer> getPerfect() {
        return perfect;
    }

    public void setPerfect(EPianoScorerResultDetail<Integer> perfect) {
        this.perfect = perfect;
    }

    public EPianoScorerResultDetail<Integer> getWrong() {
        return wrong;
    }

    public void setWrong(EPianoScorerResultDetail<Integer> wrong) {
        this.wrong = wrong;
    }

    public EPianoScorerResultDetail<Integer> getMiss() {
        return miss;
    }

    public void setMiss(EPianoScorerResultDetail<Integer> miss) {
        this.miss = miss;
    }

    public EPianoScorerResultDetail<Integer> getEarly() {
        return early;
    }

    public void setEarly(EPianoScorerResultDetail<Integer> early) {
        this.early = early;
    }

    public EPianoScorerResultDetail<Integer> getLate() {
        return late;
    }

    public void setLate(EPianoScorerResultDetail<Integer> late) {
        this.late = late;
    }

    public EPianoScorerResultDetail<Float> getSpeed() {
        return speed;
    }

    public void setSpeed(EPianoScorerResultDetail<Float> speed) {
        this.speed = speed;
    }

    public EPianoScorerResultDetail<Float> getCompletion() {
        return completion;
    }

    public void setCompletion(EPianoScorerResultDetail<Float> completion) {
        this.completion = completion;
    }

    public EPianoScorerResultDetail<Float> getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(EPianoScorerResultDetail<Float> accuracy) {
        this.accuracy = accuracy;
    }

    public EPianoScorerResultDetail<Long> getDuration() {
        return duration;
    }

    public void setDuration(EPianoScorerResultDetail<Long> duration) {
        this.duration = duration;
    }
}
