/*
 * Event naming only the music id whose play speed is reset; it carries no speed value.
 */
package cn.cyletro.projectbase.notifyEvents;

public class MusicPlaySpeedResetEvent {
    String musicId;

    public MusicPlaySpeedResetEvent(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicId() {
        return musicId;
    }
}
