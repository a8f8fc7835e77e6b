/*
 * Stand-in for the USB-MIDI-Driver's javax.sound.midi port (jp.kshoji.javax.sound.midi), which is
 * not served on Maven Central. The message is the JDK's javax.sound.midi.ShortMessage, so the JDK's
 * software synthesizer takes it as it is; only the exception keeps the port's type.
 */
package jp.kshoji.javax.sound.midi;

public class ShortMessage extends javax.sound.midi.ShortMessage {

    public ShortMessage() {
        super();
    }

    @Override
    public void setMessage(int status) throws InvalidMidiDataException {
        try {
            super.setMessage(status);
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw wrap(e);
        }
    }

    @Override
    public void setMessage(int status, int data1, int data2) throws InvalidMidiDataException {
        try {
            super.setMessage(status, data1, data2);
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw wrap(e);
        }
    }

    @Override
    public void setMessage(int command, int channel, int data1, int data2) throws InvalidMidiDataException {
        try {
            super.setMessage(command, channel, data1, data2);
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw wrap(e);
        }
    }

    private static InvalidMidiDataException wrap(javax.sound.midi.InvalidMidiDataException e) {
        if (e instanceof InvalidMidiDataException) {
            return (InvalidMidiDataException) e;
        }
        return new InvalidMidiDataException(e.getMessage());
    }
}
