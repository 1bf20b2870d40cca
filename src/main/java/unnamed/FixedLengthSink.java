/*
 * Wraps the owner's sink so it accepts exactly the announced number of bytes. Each write subtracts
 * from bytesRemaining and fails if it would go past it. Closing with bytes still owed throws a
 * ProtocolException, and only a complete close sets the owner's state to 3.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class FixedLengthSink implements RequestBodySink {
    public long bytesRemaining;
    public boolean closed;
    public final SinkContext owner;

    public FixedLengthSink(SinkContext sinkContext, long j) {
        this.owner = sinkContext;
        this.bytesRemaining = j;
    }

    @Override
    public final void close() {
        try {
            // Repeated closes do nothing. closed is set before the length check, so a close that
            // failed is not retried.
            if (this.closed) {
                return;
            }
            this.closed = true;
            if (this.bytesRemaining > 0) {
                throw new ProtocolException("unexpected end of stream");
            }
            this.owner.state = 3;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() throws IOException {
        // Flushing after close is a no-op rather than an error.
        if (this.closed) {
            return;
        }
        ((RealSink) this.owner.sink).flush();
    }

    @Override
    public final Timeout timeout() {
        return ((RealSink) this.owner.sink).sink.timeout();
    }

    @Override
    public final void write(Buffer2 buffer2, long j) {
        try {
            if (this.closed) {
                ApiResponseHandler.throwIllegalState("closed");
                return;
            }
            CollectionUtil.checkOffsetAndCount(buffer2.size, 0L, j);
            // Example: with 5 bytes remaining, writing 3 leaves 2. A following write of 3 throws
            // "expected 2 bytes but received 3" and writes nothing.
            if (j <= this.bytesRemaining) {
                ((RealSink) this.owner.sink).write(buffer2, j);
                this.bytesRemaining -= j;
                return;
            }
            throw new ProtocolException("expected " + this.bytesRemaining + " bytes but received " + j);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
