/*
 * Checked exception that appends a fixed version suffix to every message, with or without a cause.
 */
package unnamed;

public class VersionException extends Exception {
    public VersionException(String message) {
        super(message.concat(". Version: 8.0.0"));
    }

    public VersionException(String message, Exception e) {
        super(message.concat(". Version: 8.0.0"), e);
    }
}
