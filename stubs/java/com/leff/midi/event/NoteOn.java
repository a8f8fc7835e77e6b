/*
 * Stand-in for android-midi-lib (com.leff.midi, not served on Maven Central): a note-on (0x9n)
 * event, as written in the file (a note-on of velocity 0 stays a note-on).
 */
package com.leff.midi.event;

public class NoteOn extends ChannelEvent {

    public NoteOn(long tick, int channel, int note, int velocity) {
        super(tick, channel, note, velocity);
    }

    public int getNoteValue() {
        return mValue1;
    }

    public int getVelocity() {
        return mValue2;
    }
}
