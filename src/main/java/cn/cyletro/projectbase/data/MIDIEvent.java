/*
 * Wraps the status byte and one or two data bytes of a MIDI channel message, and reads channel,
 * event type, key and velocity by masking those bytes. Every constructor ends in the byte-array
 * one, which keeps the caller's array itself and only logs malformed input, so getBytes and
 * setEventType see and change that same array.
 */
package cn.cyletro.projectbase.data;

import com.altevan.basekit.LogKit;

import us.nonda.util.HexUtils;

public class MIDIEvent {
    public static final int EVENT_SYSTEM_START = 0xF0;
    public static final int EVENT_SYSTEM_END = 0xF7;

    public static final int EVENT_NOTE_OFF = 0x80;
    public static final int EVENT_NOTE_ON = 0x90;
    public static final int EVENT_NOTE_AFTERTOUCH = 0xA0;
    public static final int EVENT_CONTROL_CHANGE = 0xB0;

    public static final int CONTROL_CHANGE_VOLUME = 7;
    public static final int CONTROL_CHANGE_PEDAL = 100;
    public static final int CONTROL_CHANGE_RESET = 121;
    public static final int CONTROL_CHANGE_NOTE_OFF = 123;

    public static final int EVENT_BANK_MSB_CONTROL = 0;
    public static final int EVENT_BANK_LSB_CONTROL = 0x20;
    public static final int EVENT_PROGRAM_CHANGE = 0xC0; // 乐器切换
    public static final int EVENT_CHANNEL_PRESSURE = 0xD0; // 通道压力

    public static final int EVENT_PITCH_WHEEL = 0xE0; // 滑块事件记录

    public static final int MIDI_CHANNEL_COUNT = 16;
    public static final int MIDI_PERCUSSION_CHANNEL = 9;

    private byte[] eventValue = null;

    /**
     * Needs at least two bytes, or reading index 1 throws; the checks stop at the first failure,
     * log it and still build the event.
     */
    public MIDIEvent(byte[] bytes) {
        eventValue = bytes;
        if ((eventValue[0] & 0xFF) < 0x80) {
            LogKit.e(String.format("Error! cmd is less than 0x80. value:0x%X", eventValue[0]));
        } else if ((eventValue[1] & 0xFF) >= 0x80) {
            LogKit.e(String.format("Error! key is big than 0x80. value:0x%X", eventValue[1]));
        } else if (bytes.length == 3 && (eventValue[2] & 0XFF) >= 0x80) {
            LogKit.e(String.format("Error! vv is big than 0x80. value:0x%X", eventValue[2]));
        } else if (bytes.length > 3) {
            LogKit.e(String.format("Error! bytes.length:%d", bytes.length));
        }
    }

    public MIDIEvent(int cmd, int key, int vv) {
        // vv is cut to seven bits while cmd and key keep eight, so vv 200 (0xC8) is stored as 72,
        // and a key of 128 still reaches the constructor check and is logged.
        this(new byte[]{(byte) (cmd & 0xFF), (byte) (key & 0xFF), (byte) (vv & 0x7F)});
    }

    public MIDIEvent(byte cmd, byte key, byte vv) {
        this(new byte[]{cmd, key, vv});
    }

    public int getChannel() {
        // Low nibble of the status byte: 0x93 gives channel 3.
        return eventValue[0] & 0xF;
    }

    public int getKey() {
        return eventValue[1] & 0xFF;
    }

    public int getVelocity() {
        // Reads index 2, so it needs a three-byte event.
        return eventValue[2] & 0x7F;
    }

    public MIDIEvent(byte cmd, byte key) {
        this(new byte[]{cmd, key});
    }

    public void setEventType(byte cmd) {
        // Overwrites the whole status byte, channel nibble included.
        eventValue[0] = cmd;
    }

    public int getEventType() {
        // High nibble only: 0x93 gives 0x90, which equals EVENT_NOTE_ON.
        return eventValue[0] & 0xF0;
    }

    public byte[] getBytes() {
        return eventValue;
    }

    public String getPrintString() {
        String str = HexUtils.toHex(getBytes());
        return str.toUpperCase();
    }
}
