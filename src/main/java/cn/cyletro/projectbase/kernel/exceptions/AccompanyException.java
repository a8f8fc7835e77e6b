/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package cn.cyletro.projectbase.kernel.exceptions;

public class AccompanyException extends Exception {
    public AccompanyException(String message) {
        super(message);
    }
}
