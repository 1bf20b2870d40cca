/*
 * Wraps a stream, counts the bytes read and raises an IOException if the stream ends before the
 * expected length has arrived. Every read path passes its result to onBytesRead, which adds
 * positive counts and checks the total when end of stream (-1) is reached.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public LengthLimitedInputStream(InputStream stream, long expectedLength) {
        super(stream);
        this.expectedLength = expectedLength;
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream has ready.
        // For example, expected 100, read 40 and 10 buffered gives 60.
        return (int) Math.max(this.expectedLength - ((long) this.bytesRead), (long) this.in.available());
    }

    public final void onBytesRead(int count) throws IOException {
        // A negative count means end of stream. For example, expected 100 and read 80 throws,
        // while read 100 returns quietly.
        if (count < 0) {
            long expected = this.expectedLength;
            if (expected - ((long) this.bytesRead) > 0) {
                StringBuilder stringBuilder = new StringBuilder("Failed to read all expected data, expected: ");
                stringBuilder.append(expected);
                stringBuilder.append(", but read: ");
                stringBuilder.append(this.bytesRead);
                throw new IOException(stringBuilder.toString());
            }
            return;
        }
        this.bytesRead += count;
    }

    @Override
    public final synchronized int read() throws IOException {
        int read;
        read = super.read();
        // Turns one byte read into a count of 1 and end of stream into -1.
        onBytesRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        // Delegates to the ranged read, so each byte is counted only once.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized int read(byte[] buffer, int i, int length) throws IOException {
        i = super.read(buffer, i, length);
        onBytesRead(i);
        return i;
    }
}
