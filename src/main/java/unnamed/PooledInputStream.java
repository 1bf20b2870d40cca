/*
 * Reusable InputStream view over a MarkableBufferedStream: obtain takes an instance from a static
 * pool or creates one and binds the stream, and release clears it and returns it to the pool. Read
 * and skip failures are stored in exception and reported as end of stream or zero bytes skipped.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class PooledInputStream extends InputStream {
    public static final ArrayDeque POOL;

    static {
        char[] chars = CharTable.CHARS;
        POOL = new ArrayDeque(0);
    }

    public MarkableBufferedStream wrapped;
    public IOException exception;

    public static PooledInputStream obtain(MarkableBufferedStream wrapped) {
        // Read and skip failures are not thrown here either: they are stored in exception, so a
        // caller reuses one instance per stream and checks that field after reading.
        ArrayDeque pool = POOL;
        PooledInputStream result;
        // ArrayDeque is not thread-safe, so every pool access locks the deque.
        synchronized (pool) {
            result = (PooledInputStream) pool.poll();
        }

        if (result == null) {
            result = new PooledInputStream();
        }

        result.wrapped = wrapped;

        return result;
    }

    public final void release() {
        // Clearing the stored error keeps one use's failure from showing up in the next.
        this.exception = null;
        this.wrapped = null;
        ArrayDeque pool = POOL;

        synchronized (pool) {
            pool.offer(this);
        }
    }

    @Override
    public final int available() {
        return this.wrapped.available();
    }

    @Override
    public final void close() throws IOException {
        // Closing does not return this instance to the pool; release must be called separately.
        this.wrapped.close();
    }

    @Override
    public final void mark(int readLimit) {
        this.wrapped.mark(readLimit);
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read() {
        try {
            return this.wrapped.read();
        } catch (IOException e) {
            this.exception = e;
            // -1 also means a normal end, so only exception tells a failure from the end of the
            // stream.
            return -1;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        this.wrapped.reset();
    }

    @Override
    public final long skip(long count) {
        try {
            return this.wrapped.skip(count);
        } catch (IOException e) {
            this.exception = e;
            return 0L;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        try {
            return this.wrapped.read(buffer, offset, length);
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }

    @Override
    public final int read(byte[] buffer) {
        try {
            return this.wrapped.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }
}
