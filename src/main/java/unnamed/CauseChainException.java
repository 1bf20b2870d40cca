/*
 * Runtime exception with no fields or cause of its own; getMessage always returns the same fixed
 * header text.
 */
package unnamed;

public final class CauseChainException extends RuntimeException {
    private static final long serialVersionUID = 3875212506787802066L;

    public CauseChainException() {}

    public final String getMessage() {
        return "Chain of Causes for CompositeException In Order Received =>";
    }
}
