/*
 * Runtime exception base that skips stack capture, because fillInStackTrace returns itself without
 * recording frames.
 */
package unnamed;

public abstract class StacklessRuntimeException extends RuntimeException {
    public StacklessRuntimeException(String message) {
        super(message);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
