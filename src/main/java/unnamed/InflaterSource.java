/*
 * Reads deflate-compressed bytes from a buffered source and appends the inflated bytes to a
 * segmented buffer. read calls refill, which gives the Inflater the head segment of the source's
 * buffer, and then inflates into the sink's writable tail. pendingBytes counts how many bytes of
 * that head segment were handed to the Inflater. Only the part the Inflater actually consumed is
 * skipped from the source, so bytes after the end of the compressed stream stay in the source.
 * close ends the Inflater and closes the source once.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements Sink {

    public final SourceHolder source;
    public final Inflater inflater;
    public int pendingBytes;
    public boolean closed;

    public InflaterSource(SourceHolder source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        try {
            if (byteCount < 0) {
                Logger2.fail(StringHelper.concat("byteCount < 0: ", byteCount));
                return 0;
            }

            if (closed) {
                ApiResponseHandler.throwIllegalState("closed");
                return 0;
            }

            // byteCount is checked only for sign and zero. A read fills up to the tail's free
            // space whatever byteCount is.
            if (byteCount == 0) {
                return 0;
            }

            while (true) {
                boolean sourceExhausted = refill();

                try {
                    ByteSegment tail = sink.writableSegment(1);
                    // Inflates into the tail from its limit up to offset 8192, so a tail with
                    // limit 8000 receives at most 192 bytes.
                    int bytesInflated = inflater.inflate(tail.data, tail.limit, 8192 - tail.limit);

                    if (bytesInflated > 0) {
                        tail.limit += bytesInflated;
                        sink.size += bytesInflated;
                        return bytesInflated;
                    }

                    if (inflater.finished() || inflater.needsDictionary()) {
                        // Skips only the consumed input. For example, pendingBytes 100 with 30
                        // remaining skips 70 and leaves pendingBytes at 30.
                        if (pendingBytes != 0) {
                            int toRelease = this.pendingBytes - this.inflater.getRemaining();
                            this.pendingBytes -= toRelease;
                            this.source.skip(toRelease);
                        }
                        // If nothing was written to the tail, it is unlinked from the sink and
                        // recycled.
                        if (tail.pos == tail.limit) {
                            sink.head = tail.pop();
                            ImageFontUtils.recycleToPool(tail);
                        }
                        return -1;
                    }

                    // No output, no finish and no more source data means the compressed stream is
                    // truncated.
                    if (sourceExhausted) {
                        throw new EOFException("source exhausted prematurely");
                    }
                } catch (DataFormatException e) {
                    throw new IOException(e);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Feeds the Inflater only when it needs input, and returns true only if the source is
     * exhausted. It first skips what the Inflater consumed from the previous segment; pendingBytes
     * 50 with 0 remaining skips all 50.
     */
    public final boolean refill() {

        Inflater inflater = this.inflater;
        if (!inflater.needsInput()) {
            return false;
        } else {

            if (pendingBytes != 0) {
                int consumed = pendingBytes - inflater.getRemaining();
                this.pendingBytes -= consumed;
                this.source.skip(consumed);
            }
            // Remaining input while needsInput is true is treated as an illegal state.
            if (inflater.getRemaining() == 0) {
                if (this.source.isExhausted()) {
                    return true;
                } else {
                    ByteSegment head = this.source.buffer.head;
                    int limit = head.limit;
                    int pos = head.pos;
                    // The whole head segment is recorded as pending and stays in the source until
                    // a later refill or the end of the stream skips what was consumed.
                    this.pendingBytes = limit - pos;
                    this.inflater.setInput(head.data, pos, this.pendingBytes);
                    return false;
                }
            } else {
                ApiResponseHandler.throwIllegalState("?");
                return false;
            }
        }
    }

    @Override
    public Timeout timeout() {
        return this.source.upstream.timeout();
    }

    @Override
    public void close() throws IOException {
        // The flag makes repeat calls do nothing. The Inflater is ended before the source is
        // closed.
        if (!this.closed) {
            this.inflater.end();
            this.closed = true;
            this.source.close();
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
