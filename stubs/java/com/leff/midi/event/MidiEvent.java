/*
 * Stand-in for android-midi-lib (com.leff.midi, not served on Maven Central): an event of a track,
 * at an absolute tick.
 */
package com.leff.midi.event;

public abstract class MidiEvent {

    private final long tick;

    protected MidiEvent(long tick) {
        this.tick = tick;
    }

    public long getTick() {
        return tick;
    }
}
