/*
 * Stand-in for android-midi-lib (com.leff.midi, not served on Maven Central): a control-change
 * (0xBn) event: controller number and its value.
 */
package com.leff.midi.event;

public class Controller extends ChannelEvent {

    public Controller(long tick, int channel, int controllerType, int value) {
        super(tick, channel, controllerType, value);
    }

    public int getControllerType() {
        return mValue1;
    }

    public int getValue() {
        return mValue2;
    }
}
