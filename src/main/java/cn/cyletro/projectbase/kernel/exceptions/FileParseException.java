/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package cn.cyletro.projectbase.kernel.exceptions;

public class FileParseException extends Exception {
    public FileParseException(String message) {
        super(message);
    }
}
