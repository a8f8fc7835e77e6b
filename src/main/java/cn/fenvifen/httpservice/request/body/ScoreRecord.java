/*
 * Carries one practice result as sixteen text fields, filled through setters before upload and
 * read back through getters from a score history; nothing here computes or checks a value. musicId
 * has a setter but no getter and completeTime a getter but no setter, yet Gson reads and writes
 * fields directly, so the missing accessors keep neither out of the JSON.
 */
package cn.fenvifen.httpservice.request.body;

/**
 * One practice score record, every value as text. Sent by statistics.uploadData and returned in
 * the statistics.getData history, where the server adds completeTime (epoch milliseconds).
 */
public class ScoreRecord {
    /**
     * The only field with a setter but no getter; it ties the record to a music when uploaded.
     */
    String musicId;
    String count;
    String perfect;
    String early;
    String late;
    String lack;
    String exceed;
    /**
     * completion and accuracy are plain text like the rest, so no range or number format is
     * enforced here.
     */
    String completion;
    String accuracy;
    String hand;
    String style;
    String score;
    String speed;
    String stepon;
    String duration;
    /**
     * Has no setter; it gets a value when Gson fills the object from a history reply.
     */
    String completeTime;

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPerfect() {
        return perfect;
    }

    public void setPerfect(String perfect) {
        this.perfect = perfect;
    }

    public String getEarly() {
        return early;
    }

    public void setEarly(String early) {
        this.early = early;
    }

    public String getLate() {
        return late;
    }

    public void setLate(String late) {
        this.late = late;
    }

    public String getLack() {
        return lack;
    }

    public void setLack(String lack) {
        this.lack = lack;
    }

    public String getExceed() {
        return exceed;
    }

    public void setExceed(String exceed) {
        this.exceed = exceed;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getStepon() {
        return stepon;
    }

    public void setStepon(String stepon) {
        this.stepon = stepon;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Stays null on records built locally for upload, since nothing in this class sets it.
     */
    public String getCompleteTime() {
        return completeTime;
    }
}
