/*
 * Wraps a list of found PianoDevice objects as one event; the list is kept as passed, not copied.
 */
package cn.fenvifen.presentation.events;

import cn.fenvifen.presentation.remotecontrol.PianoDevice;

import java.util.List;

/**
 * 查找到设备
 */
public class FindPianoDeviceEvent {

    List<PianoDevice> deviceList;

    public FindPianoDeviceEvent(List<PianoDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public List<PianoDevice> getDeviceList() {
        return deviceList;
    }

}
