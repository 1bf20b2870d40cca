/*
 * Buffers the outgoing body bytes of one framed stream and sends them as data frames, limited by
 * the stream's write window. write queues bytes and drains whole 16384-byte chunks. emitData waits
 * under the connection lock until the window is positive or the sink is finished, closed or the
 * stream has an error code, reserves up to the window, then writes outside the lock. flush and
 * close drain what is left; close marks the last frame as end-of-stream, sets closed, flushes the
 * writer and calls onSinkClosed.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class FrameSink implements RequestBodySink {
    public final FramedStream connection;
    public final Buffer2 buffer;
    public boolean closed;
    public boolean finished;

    public FrameSink(FramedStream connection) {
        this.connection = connection;
        this.buffer = new Buffer2();
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        this.buffer.write(source, byteCount);
        // Only 16384 or more buffered bytes trigger sending; a smaller remainder waits for flush
        // or close.
        while (this.buffer.size >= 16384) {
            emitData(false);
        }
    }

    public final void emitData(boolean outFinished) {
        try {
            long toWrite;
            synchronized (this.connection) {
                // Entered before waiting and exited on both the normal and the throwing path, so
                // the wait is bounded by the stream's write timeout.
                this.connection.writeTimeout.enter();
                try {
                    // wait until the stream may send again, or it got finished, closed or reset
                    while (this.connection.writeWindow <= 0 && !this.finished && !this.closed && this.connection.errorCode == 0) {
                        try {
                            this.connection.wait();
                        } catch (InterruptedException e) {
                            throw new InterruptedIOException();
                        }
                    }
                } catch (Throwable th) {
                    this.connection.writeTimeout.exitAndThrowIfTimedOut();
                    throw th;
                }
                this.connection.writeTimeout.exitAndThrowIfTimedOut();
                FramedStream.checkWritable(this.connection);
                // Sends the smaller of window and buffer. With a window of 10000 and 16384 bytes
                // buffered, 10000 bytes go out and the window drops to 0.
                toWrite = Math.min(this.connection.writeWindow, this.buffer.size);
                this.connection.writeWindow -= toWrite;
            }
            // End-of-stream is set only when this frame empties the buffer, so just the last of
            // several frames carries it. The write happens outside the lock.
            this.connection.writer.writeData(this.connection.streamId, outFinished && toWrite == this.buffer.size, this.buffer, toWrite);
        } catch (Throwable th) {
            // Rethrows checked exceptions such as InterruptedIOException unchanged through
            // sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void flush() {
        synchronized (this.connection) {
            FramedStream.checkWritable(this.connection);
        }
        while (this.buffer.size > 0) {
            emitData(false);
        }
        this.connection.writer.flush();
    }

    @Override
    public final StreamTimeout timeout() {
        return this.connection.writeTimeout;
    }

    @Override
    public final void close() {
        synchronized (this.connection) {
            if (this.closed) {
                return;
            }
        }
        // When the stream's sink is already finished, no final data frame is sent.
        if (!this.connection.sink.finished) {
            if (this.buffer.size > 0) {
                while (this.buffer.size > 0) {
                    emitData(true);
                }
            } else {
                // With nothing buffered, an empty data frame still carries the end-of-stream flag.
                connection.writer.writeData(connection.streamId, true, (Buffer2) null, 0);
            }
        }
        synchronized (this.connection) {
            this.closed = true;
        }
        this.connection.writer.flush();
        FramedStream.onSinkClosed(this.connection);
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
