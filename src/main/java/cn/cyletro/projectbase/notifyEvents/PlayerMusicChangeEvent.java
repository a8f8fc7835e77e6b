/*
 * Event carrying only the id of the music the player changed to, as a String.
 */
package cn.cyletro.projectbase.notifyEvents;

public class PlayerMusicChangeEvent {
    String musicId;

    public PlayerMusicChangeEvent(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicId() {
        return musicId;
    }
}
