/*
 * Holds the PianoDevice whose connection succeeded, set in the constructor and returned by
 * getDevice.
 */
package cn.fenvifen.presentation.events;

import cn.fenvifen.presentation.remotecontrol.PianoDevice;

/**
 * 钢琴连接成功事件
 */
public class PianoConnectedEvent {

    PianoDevice device;

    public PianoConnectedEvent(PianoDevice device) {
        this.device = device;
    }

    public PianoDevice getDevice(){
        return device;
    }
}
