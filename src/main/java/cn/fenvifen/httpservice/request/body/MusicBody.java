/*
 * Identifies a piece of music by string id, optionally with a practice time string; both stay null
 * until a constructor or setter sets them.
 */
package cn.fenvifen.httpservice.request.body;

public class MusicBody {

    // 乐曲Id
    String musicId;
    // 练习瞬时时间
    String practiceTime;

    public MusicBody() {

    }

    public MusicBody(String musicId) {
        this.musicId = musicId;
    }

    /**
     * Both values are stored as given, without parsing or checks.
     */
    public MusicBody(String musicId , String practiceTime) {
        this.musicId = musicId;
        this.practiceTime = practiceTime;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getPracticeTime() {
        return practiceTime;
    }

    public void setPracticeTime(String practiceTime) {
        this.practiceTime = practiceTime;
    }
}
