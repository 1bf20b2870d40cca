/*
 * Throwable with a fixed message whose fillInStackTrace records no frames, so creating one skips
 * the stack walk.
 */
package unnamed;

public final class NoStackException extends Throwable {

    public NoStackException() {
        super("No further exceptions");
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
