/*
 * Stand-in for the USB-MIDI-Driver's javax.sound.midi port (jp.kshoji.javax.sound.midi), which is
 * not served on Maven Central. It is the JDK's javax.sound.midi exception under the port's name.
 */
package jp.kshoji.javax.sound.midi;

public class InvalidMidiDataException extends javax.sound.midi.InvalidMidiDataException {

    public InvalidMidiDataException(String message) {
        super(message);
    }
}
