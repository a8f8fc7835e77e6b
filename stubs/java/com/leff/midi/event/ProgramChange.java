/*
 * Stand-in for android-midi-lib (com.leff.midi, not served on Maven Central): a program-change
 * (0xCn) event; mValue1 is the program, mValue2 is 0.
 */
package com.leff.midi.event;

public class ProgramChange extends ChannelEvent {

    public ProgramChange(long tick, int channel, int program) {
        super(tick, channel, program, 0);
    }
}
