/*
 * Stand-in for android-midi-lib (com.leff.midi, not served on Maven Central): an event on one MIDI
 * channel with up to two data bytes.
 */
package com.leff.midi.event;

public abstract class ChannelEvent extends MidiEvent {

    public final int mChannel;
    public final int mValue1;
    public final int mValue2;

    protected ChannelEvent(long tick, int channel, int value1, int value2) {
        super(tick);
        mChannel = channel;
        mValue1 = value1;
        mValue2 = value2;
    }

    public int getChannel() {
        return mChannel;
    }
}
