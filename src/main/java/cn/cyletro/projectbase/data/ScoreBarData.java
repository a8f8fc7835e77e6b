package cn.cyletro.projectbase.data;

/**
 * One bar of the score history chart: the score, and the date and time it was played.
 */
public class ScoreBarData {
    private int score;
    private String date;
    private String time;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
