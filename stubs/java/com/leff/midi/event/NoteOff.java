/*
 * Stand-in for android-midi-lib (com.leff.midi, not served on Maven Central): a note-off (0x8n)
 * event.
 */
package com.leff.midi.event;

public class NoteOff extends ChannelEvent {

    public NoteOff(long tick, int channel, int note, int velocity) {
        super(tick, channel, note, velocity);
    }

    public int getNoteValue() {
        return mValue1;
    }

    public int getVelocity() {
        return mValue2;
    }
}
