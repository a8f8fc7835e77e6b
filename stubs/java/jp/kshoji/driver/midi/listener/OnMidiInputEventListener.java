/*
 * Stand-in for the USB-MIDI-Driver (jp.kshoji.driver.midi), which is not served on Maven Central:
 * the events a MidiInputDevice reads from its USB endpoint, one method per USB-MIDI event kind.
 * Calls come on the device's reading thread.
 */
package jp.kshoji.driver.midi.listener;

import android.support.annotation.NonNull;

import jp.kshoji.driver.midi.device.MidiInputDevice;

public interface OnMidiInputEventListener {

    void onMidiMiscellaneousFunctionCodes(@NonNull MidiInputDevice sender, int cable, int byte1, int byte2, int byte3);

    void onMidiCableEvents(@NonNull MidiInputDevice sender, int cable, int byte1, int byte2, int byte3);

    void onMidiSystemCommonMessage(@NonNull MidiInputDevice sender, int cable, byte[] bytes);

    void onMidiSystemExclusive(@NonNull MidiInputDevice sender, int cable, byte[] systemExclusive);

    void onMidiNoteOff(@NonNull MidiInputDevice sender, int cable, int channel, int note, int velocity);

    void onMidiNoteOn(@NonNull MidiInputDevice sender, int cable, int channel, int note, int velocity);

    void onMidiPolyphonicAftertouch(@NonNull MidiInputDevice sender, int cable, int channel, int note, int pressure);

    void onMidiControlChange(@NonNull MidiInputDevice sender, int cable, int channel, int function, int value);

    void onMidiProgramChange(@NonNull MidiInputDevice sender, int cable, int channel, int program);

    void onMidiChannelAftertouch(@NonNull MidiInputDevice sender, int cable, int channel, int pressure);

    void onMidiPitchWheel(@NonNull MidiInputDevice sender, int cable, int channel, int amount);

    void onMidiSingleByte(@NonNull MidiInputDevice sender, int cable, int byte1);

    void onMidiTimeCodeQuarterFrame(@NonNull MidiInputDevice sender, int cable, int timing);

    void onMidiSongSelect(@NonNull MidiInputDevice sender, int cable, int song);

    void onMidiSongPositionPointer(@NonNull MidiInputDevice sender, int cable, int position);

    void onMidiTuneRequest(@NonNull MidiInputDevice sender, int cable);

    void onMidiTimingClock(@NonNull MidiInputDevice sender, int cable);

    void onMidiStart(@NonNull MidiInputDevice sender, int cable);

    void onMidiContinue(@NonNull MidiInputDevice sender, int cable);

    void onMidiStop(@NonNull MidiInputDevice sender, int cable);

    void onMidiActiveSensing(@NonNull MidiInputDevice sender, int cable);

    void onMidiReset(@NonNull MidiInputDevice sender, int cable);

    /**
     * Data entry (controller 6) for the NRPN selected by controllers 99/98; function is the
     * 14-bit parameter number.
     */
    void onMidiNRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int value);

    /**
     * Data entry MSB and LSB (controllers 6 and 38) for the selected NRPN.
     */
    void onMidiNRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int valueMSB, int valueLSB);

    /**
     * Data entry (controller 6) for the RPN selected by controllers 101/100.
     */
    void onMidiRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int value);

    void onMidiRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int valueMSB, int valueLSB);
}
