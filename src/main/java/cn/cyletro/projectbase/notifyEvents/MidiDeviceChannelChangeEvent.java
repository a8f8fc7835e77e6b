/*
 * Event holding a single MIDI channel number, set in the constructor and read through getChannel.
 */
package cn.cyletro.projectbase.notifyEvents;

public class MidiDeviceChannelChangeEvent {
    private int channel;

    public MidiDeviceChannelChangeEvent(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }
}
