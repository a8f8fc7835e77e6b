/*
 * Contract for a Bluetooth MIDI channel: discovering devices and reporting to an IBLViewNotify,
 * connecting to one BLDeviceInfo, closing it, and sending data.
 */
package cn.cyletro.projectbase.connection.device.bluetoothnormal;

import cn.cyletro.projectbase.connection.device.EPianoDeviceManager;
import cn.cyletro.projectbase.data.MIDIEvent;

import java.util.List;

public interface IBluetoothChannelManager {
    void startDiscovery(IBLViewNotify notify);

    void stopDiscovery();

    void startDiscovery(String deviceName, IBLViewNotify notify);

    boolean connect(final BLDeviceInfo info);

    BLDeviceInfo getCurrentDevice();

    boolean isDiscovering();

    List<BLDeviceInfo> getFoundDevicesList();

    void closeCurrentDevice();

    /**
     * The write overloads accept raw bytes, a list of events, one event or a text command.
     */
    void write(byte[] data);

    /**
     * 发送多个midi事件包
     */
    void write(List<MIDIEvent> events);

    void write(MIDIEvent mEvent);

    void write(String command);

    void setMidiDeviceEventListener(EPianoDeviceManager.MidiDeviceEventListener listener);
}
