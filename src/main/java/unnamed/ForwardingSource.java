/*
 * Base class that passes read, timeout and close straight to a wrapped Sink, so subclasses
 * override only the calls they need to intercept.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSource implements Sink {
    private final Sink delegate;

    public ForwardingSource(Sink sink) {
        if (sink != null) {
            this.delegate = sink;
            return;
        }
        // A null delegate is reported through Logger2, then throw null raises a
        // NullPointerException, so no instance ever holds a null delegate.
        Logger2.reportNull("delegate == null");
        throw null;
    }

    public final Sink delegate() {
        return this.delegate;
    }

    @Override
    public long read(Buffer2 buffer2, long j) throws IOException {
        return this.delegate.read(buffer2, j);
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public String toString() {
        // The result is the runtime subclass's simple name with the delegate's own text in
        // parentheses.
        return getClass().getSimpleName() + "(" + this.delegate.toString() + ")";
    }
}
