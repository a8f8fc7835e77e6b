/*
 * Stand-in for the USB-MIDI-Driver (jp.kshoji.driver.midi), which is not served on Maven Central:
 * the MIDI IN side of a USB MIDI device. A thread reads 4-byte USB-MIDI event packets from the bulk
 * IN endpoint and hands each to the listener, by its code index number.
 */
package jp.kshoji.driver.midi.device;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import jp.kshoji.driver.midi.listener.OnMidiInputEventListener;

/**
 * A daemon thread, started in the constructor, queues one UsbRequest at a time and waits on the
 * connection. It splits each transfer into 4-byte packets: the header's low nibble picks the
 * callback and its high nibble the cable. System exclusive bytes are buffered per cable across
 * packets until a code 6 or 7 packet, or a code 5 packet carrying 0xF7, ends them. Control changes
 * also feed RPN/NRPN state per cable and channel (slot = cable * 16 + channel), which reports data
 * entry with the 14-bit parameter number. stop() clears the running flag and cancels the pending
 * request, so the loop exits once the wait returns. suspend() and a null listener only drop
 * decoded packets, and every callback runs on the reader thread.
 */
public final class MidiInputDevice {

    private final UsbDeviceConnection connection;
    private final UsbEndpoint endpoint;

    private volatile OnMidiInputEventListener listener;
    private volatile boolean suspended;
    private volatile boolean running = true;
    private final UsbRequest request = new UsbRequest();
    private final Thread reader;

    /**
     * System exclusive bytes gathered per cable until the packet that ends them.
     */
    private final ByteArrayOutputStream[] sysex = new ByteArrayOutputStream[16];
    /**
     * Per cable and channel: the parameter chosen by controllers 101/100 (RPN) or 99/98 (NRPN), and
     * the last data entry MSB. -1 means none chosen.
     */
    private final int[] parameter = new int[256];
    private final boolean[] nrpn = new boolean[256];
    private final int[] dataMsb = new int[256];

    MidiInputDevice(@NonNull UsbDevice usbDevice, @NonNull UsbDeviceConnection connection, @NonNull UsbEndpoint endpoint) {
        this.connection = connection;
        this.endpoint = endpoint;
        Arrays.fill(parameter, -1);
        request.initialize(connection, endpoint);
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read();
            }
        }, "MidiInputDevice " + usbDevice.getDeviceName());
        reader.setDaemon(true);
        reader.start();
    }

    public void setMidiEventListener(@Nullable OnMidiInputEventListener listener) {
        this.listener = listener;
    }

    /**
     * While suspended, packets are still read from the device but dropped.
     */
    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    /**
     * Ends the reading thread; the watcher closes the connection afterwards.
     */
    void stop() {
        running = false;
        request.cancel();
        request.close();
    }

    private void read() {
        int size = Math.max(4, endpoint.getMaxPacketSize());
        ByteBuffer buffer = ByteBuffer.allocate(size - size % 4);
        while (running) {
            buffer.clear();
            if (!request.queue(buffer) || connection.requestWait() != request || !running) {
                break;
            }
            byte[] data = new byte[buffer.position()];
            buffer.flip();
            buffer.get(data);
            for (int i = 0; i + 3 < data.length; i += 4) {
                OnMidiInputEventListener l = listener;
                // all-zero packets only fill up a transfer
                if (l != null && !suspended && (data[i] | data[i + 1] | data[i + 2] | data[i + 3]) != 0) {
                    dispatch(l, data[i] & 0xff, data[i + 1] & 0xff, data[i + 2] & 0xff, data[i + 3] & 0xff);
                }
            }
        }
    }

    private void dispatch(OnMidiInputEventListener l, int header, int byte1, int byte2, int byte3) {
        int cable = header >> 4;
        int channel = byte1 & 0x0f;
        switch (header & 0x0f) {
            case 0x0:
                l.onMidiMiscellaneousFunctionCodes(this, cable, byte1, byte2, byte3);
                break;
            case 0x1:
                l.onMidiCableEvents(this, cable, byte1, byte2, byte3);
                break;
            case 0x2:
                if (byte1 == 0xf1) {
                    l.onMidiTimeCodeQuarterFrame(this, cable, byte2);
                } else if (byte1 == 0xf3) {
                    l.onMidiSongSelect(this, cable, byte2);
                } else {
                    l.onMidiSystemCommonMessage(this, cable, new byte[]{(byte) byte1, (byte) byte2});
                }
                break;
            case 0x3:
                if (byte1 == 0xf2) {
                    l.onMidiSongPositionPointer(this, cable, byte2 | (byte3 << 7));
                } else {
                    l.onMidiSystemCommonMessage(this, cable, new byte[]{(byte) byte1, (byte) byte2, (byte) byte3});
                }
                break;
            case 0x4:
                sysex(cable).write(new byte[]{(byte) byte1, (byte) byte2, (byte) byte3}, 0, 3);
                break;
            case 0x5:
                if (byte1 == 0xf7) {
                    endSysex(l, cable, new byte[]{(byte) byte1});
                } else if (byte1 == 0xf6) {
                    l.onMidiTuneRequest(this, cable);
                } else {
                    l.onMidiSystemCommonMessage(this, cable, new byte[]{(byte) byte1});
                }
                break;
            case 0x6:
                endSysex(l, cable, new byte[]{(byte) byte1, (byte) byte2});
                break;
            case 0x7:
                endSysex(l, cable, new byte[]{(byte) byte1, (byte) byte2, (byte) byte3});
                break;
            case 0x8:
                l.onMidiNoteOff(this, cable, channel, byte2, byte3);
                break;
            case 0x9:
                l.onMidiNoteOn(this, cable, channel, byte2, byte3);
                break;
            case 0xa:
                l.onMidiPolyphonicAftertouch(this, cable, channel, byte2, byte3);
                break;
            case 0xb:
                l.onMidiControlChange(this, cable, channel, byte2, byte3);
                parameterControl(l, cable, channel, byte2, byte3);
                break;
            case 0xc:
                l.onMidiProgramChange(this, cable, channel, byte2);
                break;
            case 0xd:
                l.onMidiChannelAftertouch(this, cable, channel, byte2);
                break;
            case 0xe:
                l.onMidiPitchWheel(this, cable, channel, byte2 | (byte3 << 7));
                break;
            case 0xf:
                singleByte(l, cable, byte1);
                break;
        }
    }

    private void singleByte(OnMidiInputEventListener l, int cable, int byte1) {
        switch (byte1) {
            case 0xf6:
                l.onMidiTuneRequest(this, cable);
                break;
            case 0xf8:
                l.onMidiTimingClock(this, cable);
                break;
            case 0xfa:
                l.onMidiStart(this, cable);
                break;
            case 0xfb:
                l.onMidiContinue(this, cable);
                break;
            case 0xfc:
                l.onMidiStop(this, cable);
                break;
            case 0xfe:
                l.onMidiActiveSensing(this, cable);
                break;
            case 0xff:
                l.onMidiReset(this, cable);
                break;
            default:
                l.onMidiSingleByte(this, cable, byte1);
                break;
        }
    }

    private ByteArrayOutputStream sysex(int cable) {
        if (sysex[cable] == null) {
            sysex[cable] = new ByteArrayOutputStream();
        }
        return sysex[cable];
    }

    private void endSysex(OnMidiInputEventListener l, int cable, byte[] last) {
        ByteArrayOutputStream out = sysex(cable);
        out.write(last, 0, last.length);
        byte[] message = out.toByteArray();
        out.reset();
        l.onMidiSystemExclusive(this, cable, message);
    }

    /**
     * Follows the registered (101/100) and non-registered (99/98) parameter selection, and reports
     * data entry (6, then 38) for the selected parameter.
     */
    private void parameterControl(OnMidiInputEventListener l, int cable, int channel, int function, int value) {
        int slot = (cable << 4) | channel;
        int selected = parameter[slot] < 0 ? 0 : parameter[slot];
        switch (function) {
            case 101:
            case 99:
                parameter[slot] = (value << 7) | (selected & 0x7f);
                nrpn[slot] = function == 99;
                break;
            case 100:
            case 98:
                parameter[slot] = (selected & 0x3f80) | value;
                nrpn[slot] = function == 98;
                break;
            case 6:
                if (parameter[slot] < 0 || parameter[slot] == 0x3fff) {
                    break;
                }
                dataMsb[slot] = value;
                if (nrpn[slot]) {
                    l.onMidiNRPNReceived(this, cable, channel, parameter[slot], value);
                } else {
                    l.onMidiRPNReceived(this, cable, channel, parameter[slot], value);
                }
                break;
            case 38:
                if (parameter[slot] < 0 || parameter[slot] == 0x3fff) {
                    break;
                }
                if (nrpn[slot]) {
                    l.onMidiNRPNReceived(this, cable, channel, parameter[slot], dataMsb[slot], value);
                } else {
                    l.onMidiRPNReceived(this, cable, channel, parameter[slot], dataMsb[slot], value);
                }
                break;
        }
    }
}
