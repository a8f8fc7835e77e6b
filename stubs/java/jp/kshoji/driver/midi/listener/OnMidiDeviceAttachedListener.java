/*
 * Stand-in for the USB-MIDI-Driver (jp.kshoji.driver.midi), which is not served on Maven Central:
 * what MidiDeviceConnectionWatcher reports when a USB MIDI device comes.
 */
package jp.kshoji.driver.midi.listener;

import android.hardware.usb.UsbDevice;
import android.support.annotation.NonNull;

import jp.kshoji.driver.midi.device.MidiInputDevice;
import jp.kshoji.driver.midi.device.MidiOutputDevice;

public interface OnMidiDeviceAttachedListener {

    /**
     * Called after the device's input and output devices have been reported.
     */
    void onDeviceAttached(@NonNull UsbDevice usbDevice);

    void onMidiInputDeviceAttached(@NonNull MidiInputDevice midiInputDevice);

    void onMidiOutputDeviceAttached(@NonNull MidiOutputDevice midiOutputDevice);
}
