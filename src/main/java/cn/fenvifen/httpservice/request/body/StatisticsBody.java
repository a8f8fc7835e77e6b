/*
 * Records a long music id with a long time value for one capture; the empty constructor leaves
 * both at 0.
 */
package cn.fenvifen.httpservice.request.body;

public class StatisticsBody {

    // 乐曲id
    long musicId;
    // 一次拍摄的乐曲时间
    long time;

    public StatisticsBody() {

    }

    /**
     * Both values are stored unchanged; the unit of time is not fixed here.
     */
    public StatisticsBody(long musicId, long time) {
        this.musicId = musicId;
        this.time = time;
    }

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
