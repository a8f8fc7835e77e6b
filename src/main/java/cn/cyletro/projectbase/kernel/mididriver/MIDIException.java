/*
 * Unchecked exception, with or without a message, so callers need not declare it.
 */
package cn.cyletro.projectbase.kernel.mididriver;

import android.support.annotation.NonNull;

public class MIDIException extends RuntimeException {

    public MIDIException() {
    }

    public MIDIException(@NonNull String message) {
        super(message);
    }

}
