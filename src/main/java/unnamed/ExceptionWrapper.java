/*
 * Unchecked exception that wraps a cause, with or without its own message.
 */
package unnamed;

public final class ExceptionWrapper extends RuntimeException {

    private static final long serialVersionUID = -419289748403337611L;

    public ExceptionWrapper(String msg,Throwable cause) {
        super(msg,cause);
    }

    public ExceptionWrapper(Throwable cause) {
        // Reuses the cause's message, which may be null.
        super(cause.getMessage(), cause);
    }
}
