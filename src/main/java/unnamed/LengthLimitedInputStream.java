package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read. At end of stream it throws if fewer than expectedLength bytes arrived.
 */
public final class LengthLimitedInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public LengthLimitedInputStream(InputStream stream, long expectedLength) {
        super(stream);
        this.expectedLength = expectedLength;
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream has. Expected
        // 100, read 40 and underlying 10 gives 60.
        return (int) Math.max(this.expectedLength - ((long) this.bytesRead), (long) this.in.available());
    }

    /**
     * A negative count marks end of stream, and only then is the total compared with
     * expectedLength.
     */
    public final void onBytesRead(int i) throws IOException {
        if (i < 0) {
            long j = this.expectedLength;
            if (j - ((long) this.bytesRead) > 0) {
                StringBuilder stringBuilder = new StringBuilder("Failed to read all expected data, expected: ");
                stringBuilder.append(j);
                stringBuilder.append(", but read: ");
                stringBuilder.append(this.bytesRead);
                throw new IOException(stringBuilder.toString());
            }
            return;
        }
        this.bytesRead += i;
    }

    @Override
    public final synchronized int read() throws IOException {
        int read;
        read = super.read();
        onBytesRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        // Goes through the three-argument read so the bytes are counted once.
        return read(bArr, 0, bArr.length);
    }

    @Override
    public final synchronized int read(byte[] bArr, int i, int i2) throws IOException {
        i = super.read(bArr, i, i2);
        onBytesRead(i);
        return i;
    }
}
