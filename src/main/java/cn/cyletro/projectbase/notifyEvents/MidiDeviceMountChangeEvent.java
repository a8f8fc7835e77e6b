/*
 * Event pairing a MIDI device id with whether that device is now mounted; the constructor sets
 * both and the getters return them unchanged.
 */
package cn.cyletro.projectbase.notifyEvents;

public class MidiDeviceMountChangeEvent {
    private int deviceId;
    private boolean mounted;

    public MidiDeviceMountChangeEvent(int deviceId, boolean mounted) {
        this.deviceId = deviceId;
        this.mounted = mounted;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public boolean isMounted() {
        return mounted;
    }
}
