package unnamed;

/**
 * Unchecked exception with a fixed message, raised when a mark has been invalidated.
 */
public final class InvalidMarkException extends RuntimeException {
    private static final long serialVersionUID = -4338378848813561757L;

    public InvalidMarkException() {
        super("Mark has been invalidated");
    }
}
