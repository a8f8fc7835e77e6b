/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package cn.cyletro.projectbase.kernel.exceptions;

public class BarPositionException extends Exception {
    public BarPositionException(String message) {
        super(message);
    }
}
