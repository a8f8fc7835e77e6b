/*
 * Stand-in for android-midi-lib (com.leff.midi, not served on Maven Central): a set-tempo meta
 * event, in microseconds per quarter note.
 */
package com.leff.midi.event.meta;

import com.leff.midi.event.MidiEvent;

public class Tempo extends MidiEvent {

    private final int mpqn;

    public Tempo(long tick, int mpqn) {
        super(tick);
        this.mpqn = mpqn;
    }

    public int getMpqn() {
        return mpqn;
    }

    /** Quarter notes per minute. */
    public float getBpm() {
        return 60000000f / mpqn;
    }
}
