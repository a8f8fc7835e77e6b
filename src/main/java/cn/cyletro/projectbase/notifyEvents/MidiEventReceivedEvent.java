/*
 * Wraps one received MIDIEvent for notification; the reference passed to the constructor is
 * returned as is by getEvent.
 */
package cn.cyletro.projectbase.notifyEvents;

import cn.cyletro.projectbase.data.MIDIEvent;

/**
 * Midi接收到命令事件
 */
public class MidiEventReceivedEvent {
    private MIDIEvent event;

    public MidiEventReceivedEvent(MIDIEvent event) {
        this.event = event;
    }

    public MIDIEvent getEvent() {
        return event;
    }
}
