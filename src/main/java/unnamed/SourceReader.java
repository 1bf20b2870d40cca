/*
 * Reads from the context's underlying source until that source reports end of stream, and
 * remembers exhaustion so the end is handled only once.
 */
package unnamed;

public final class SourceReader extends AbstractSinkState {
    public final SinkContext context;
    public boolean exhausted;

    public SourceReader(SinkContext forwardingSource) {
        super(forwardingSource);
        this.context = forwardingSource;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        if (byteCount >= 0L) {
            if (!this.closed) {
                // After the first -1, the underlying source is no longer read and
                // flushState(false) is not repeated.
                if (this.exhausted) {
                    return -1L;
                }
                long read = ((SourceHolder) this.context.source).read(sink, byteCount);
                if (read != -1L) {
                    return read;
                }
                this.exhausted = true;
                flushState(false);
                return -1L;
            }
            StateErrors.fail("closed");
        } else {
            ArgumentErrors.fail(StringConcat.concat("byteCount < 0: ", byteCount));
        }
        return 0L;
    }

    @Override
    public final void close() {
        if (!this.closed) {
            // Closing before the source is exhausted calls closeOutput. Closing after exhaustion,
            // or a second time, does nothing beyond that.
            if (!this.exhausted) {
                closeOutput();
            }
            this.closed = true;
        }
    }
}
