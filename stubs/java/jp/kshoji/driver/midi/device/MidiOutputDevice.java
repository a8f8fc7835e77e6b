/*
 * Stand-in for the USB-MIDI-Driver (jp.kshoji.driver.midi), which is not served on Maven Central:
 * the MIDI OUT side of a USB MIDI device. Messages become 4-byte USB-MIDI event packets that a
 * thread writes to the bulk OUT endpoint, so the caller never waits on the device.
 */
package jp.kshoji.driver.midi.device;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.support.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class MidiOutputDevice {

    private static final int TIMEOUT_MS = 1000;
    private static final byte[] END = new byte[0];

    private final UsbDeviceConnection connection;
    private final UsbEndpoint endpoint;
    private final BlockingQueue<byte[]> packets = new LinkedBlockingQueue<>();
    private volatile boolean suspended;

    MidiOutputDevice(@NonNull UsbDevice usbDevice, @NonNull UsbDeviceConnection connection, @NonNull UsbEndpoint endpoint) {
        this.connection = connection;
        this.endpoint = endpoint;
        Thread writer = new Thread(new Runnable() {
            @Override
            public void run() {
                write();
            }
        }, "MidiOutputDevice " + usbDevice.getDeviceName());
        writer.setDaemon(true);
        writer.start();
    }

    /**
     * While suspended, messages are dropped.
     */
    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    void stop() {
        packets.offer(END);
    }

    public void sendMidiNoteOn(int cable, int channel, int note, int velocity) {
        send(cable, 0x9, 0x90 | (channel & 0x0f), note, velocity);
    }

    public void sendMidiNoteOff(int cable, int channel, int note, int velocity) {
        send(cable, 0x8, 0x80 | (channel & 0x0f), note, velocity);
    }

    private void send(int cable, int codeIndex, int byte1, int byte2, int byte3) {
        if (suspended) {
            return;
        }
        packets.offer(new byte[]{(byte) (((cable & 0x0f) << 4) | codeIndex),
                (byte) byte1, (byte) (byte2 & 0x7f), (byte) (byte3 & 0x7f)});
    }

    private void write() {
        try {
            while (true) {
                byte[] packet = packets.take();
                if (packet == END) {
                    return;
                }
                connection.bulkTransfer(endpoint, packet, packet.length, TIMEOUT_MS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
