/*
 * Event giving a music id and its tempo as microseconds per beat; for example 500000 means 120
 * beats per minute, since a minute is 60000000 microseconds.
 */
package cn.cyletro.projectbase.notifyEvents;

public class MusicBeatSpeedUpdateEvent {
    String musicId;
    long microSecondPerBeat;

    public MusicBeatSpeedUpdateEvent(String musicId, long microSecondPerBeat) {
        this.musicId = musicId;
        this.microSecondPerBeat = microSecondPerBeat;
    }

    public String getMusicId() {
        return musicId;
    }

    public long getMicroSecondPerBeat() {
        return microSecondPerBeat;
    }
}
