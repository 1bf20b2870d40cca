/*
 * Checked exception carrying an optional message; no constructor accepts a cause.
 */
package unnamed;

public final class ProcessingException extends Exception {
    private static final long serialVersionUID = 7250870679677032194L;

    public ProcessingException() {
    }

    public ProcessingException(String message) {
        super(message);
    }
}
