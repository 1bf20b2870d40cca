/*
 * Writes a request body onto the codec's sink using HTTP/1.1 chunked transfer encoding. Each write
 * emits one chunk: the byte count in hex, CRLF, the bytes, then CRLF. Close sends the zero-length
 * final chunk and sets the codec state to 3.
 */
package unnamed;

import java.io.IOException;

public final class ChunkedSink implements RequestBodySink {
    public boolean closed;
    public final HttpStreamCodec connection;


    public ChunkedSink(HttpStreamCodec codec) {
        this.connection = codec;
    }


    @Override
    public final void write(Buffer2 buffer2, long l) {
        if (this.closed) {
            ApiResponseHandler.throwIllegalState((String)"closed");
            return;
        }
        // An empty chunk would mark the end of the body, so a zero-length write sends nothing. For
        // example, writing 26 bytes starts the chunk with "1a\r\n".
        if (l == 0) {
            return;
        }
        ((BufferedOutputSink) this.connection.sink).writeHexLong(l);
        ((BufferedOutputSink) this.connection.sink).writeUtf8((String)"\r\n");
        ((BufferedOutputSink) this.connection.sink).write(buffer2, l);
        ((BufferedOutputSink) this.connection.sink).writeUtf8((String)"\r\n");
    }

    @Override
    public final synchronized void flush() throws IOException {
        if (this.closed) {
            // Once closed, flush does nothing.
            return;
        }
        ((BufferedOutputSink) this.connection.sink).flush();
    }

    @Override
    public final synchronized void close() {
        // The guard makes close idempotent, so the terminating chunk and the state change happen
        // only once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        ((BufferedOutputSink) this.connection.sink).writeUtf8((String)"0\r\n\r\n");
        this.connection.state = 3;
    }

    @Override
    public final Timeout timeout() {
        return ((BufferedOutputSink) this.connection.sink).delegate.timeout();
    }
}
