/*
 * Adapts either a Buffer2 (kind 0) or a SourceHolder (any other kind) to java.io.InputStream. Kind
 * 0 reads straight from the buffer and ignores close. The holder kind reads from holder.a, first
 * asking holder.b to read up to 8192 bytes into it whenever it is empty. Once holder.c is true,
 * read and available throw an IOException through ErrorHelper.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SourceInputStream
        extends InputStream {
    // 0:Buffer source 1:Source source
    public final int kind;
    public final Source source;

    public SourceInputStream(Source source, int index) {
        super();
        this.kind = index;
        this.source = source;
    }

    private final void noop() {
    }

    @Override
    public final void close() throws IOException {
        // Only the holder kind forwards close; closing a kind 0 stream leaves the buffer as it is.
        switch (kind) {
            case 0:

                break;

            default:
                ((SourceHolder) source).close();
                break;
        }


    }

    @Override
    public final int read() {
        int result;
        switch (kind) {
            case 0:
                Buffer2 buffer = (Buffer2) source;
                // Masking with 255 maps a signed byte into 0..255, so -1 stays free to mean end of
                // stream; for example byte 0xFF returns 255 rather than -1.
                return buffer.b > 0L ? buffer.readByte() & 255 : -1;

            default:
                SourceHolder holder = (SourceHolder) source;

                Buffer2 buf = holder.a;

                if (!holder.c) {
                    int b = -1;
                    // An empty buffer is refilled first; if that read returns -1 the stream has
                    // ended and read returns -1.
                    if (buf.b != 0L || holder.b.read(buf, 8192L) != -1L) {
                        b = buf.readByte() & 255;
                    }
                    result = b;
                } else {
                    ErrorHelper.throwIOException("closed");
                    result = 0;
                }


                return result;
        }


    }

    @Override
    public final int read(byte[] sink, int offset, int byteCount) {
        switch (kind) {
            case 0:
                Buffer2 buffer = (Buffer2) source;
                return buffer.read(sink, offset, byteCount);

            default:
                SourceHolder holder = (SourceHolder) source;

                Buffer2 buf = holder.a;

                if (!holder.c) {
                    // Offset and count are checked against the array before any data is pulled.
                    Util.checkOffsetAndCount(sink.length, offset, byteCount);
                    int res = -1;
                    if (buf.b != 0L || holder.b.read(buf, 8192L) != -1L) {
                        res = buf.read(sink, offset, byteCount);
                    }
                    return res;
                } else {
                    ErrorHelper.throwIOException("closed");
                }
        }


        return 0;
    }

    @Override
    public final int available() {
        switch (kind) {
            case 0:
                Buffer2 buffer = (Buffer2) source;
                // buffer.b is a long; taking the minimum with 2147483647 keeps the int cast from
                // wrapping, so 3,000,000,000 reports 2147483647.
                return (int) Math.min(buffer.b, 2147483647L);

            default:
                SourceHolder holder = (SourceHolder) source;

                int available;
                if(!holder.c) {
                    // Reports only what is already in holder.a, without reading more from
                    // holder.b.
                    available = (int)Math.min(holder.a.b, 2147483647L);
                } else {
                    ErrorHelper.throwIOException("closed");
                    available = 0;
                }
                return available;
        }


    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                Buffer2 buffer = (Buffer2) source;
                return buffer + ".inputStream()";

            default:
                SourceHolder holder = (SourceHolder) source;
                return holder + ".inputStream()";

        }
    }
}
