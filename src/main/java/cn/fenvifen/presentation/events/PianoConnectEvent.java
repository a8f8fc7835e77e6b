/*
 * Holds the one PianoDevice to connect to, stored as given and returned by getDevice.
 */
package cn.fenvifen.presentation.events;

import cn.fenvifen.presentation.remotecontrol.PianoDevice;

/**
 * 连接设备
 */
public class PianoConnectEvent {

    PianoDevice device;

    public PianoConnectEvent(PianoDevice device) {
        this.device = device;
    }

    public PianoDevice getDevice(){
        return device;
    }
}
