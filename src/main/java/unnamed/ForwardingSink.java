/*
 * Base decorator for a RequestBodySink: every sink operation passes straight to the wrapped
 * delegate, so a subclass overrides only the calls it wants to change and reaches the inner sink
 * through delegate().
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSink implements RequestBodySink {

    private final RequestBodySink delegate;

    public ForwardingSink(RequestBodySink delegate) {
        // A null delegate is reported through Logger2.fail and then rejected with
        // NullPointerException.
        if (delegate == null) {
            Logger2.fail("delegate == null");
            throw new NullPointerException();
        }
        this.delegate = delegate;
    }

    public final RequestBodySink delegate() {
        return delegate;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
