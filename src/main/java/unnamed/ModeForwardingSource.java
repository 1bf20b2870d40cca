/*
 * Wraps a byte source, and the mode changes how reads behave. Mode 0 caps each read at a
 * DetectResult's remaining byte count and subtracts the bytes read from it. Any other mode passes
 * reads straight through, but stores an IOException on a LoggingResponseBody before rethrowing it.
 */
package unnamed;

import java.io.IOException;

public final class ModeForwardingSource extends r00 {

    public final int mode;
    public final Object target;

    public ModeForwardingSource(Object target, rg source, int mode) {
        super(source);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final long read(mg sink, long byteCount) throws IOException {
        switch (this.mode) {
            case 0: {
                // Reads no more than the remaining byte count.
                DetectResult detectResult = (DetectResult) this.target;
                int remaining = detectResult.remaining;
                // Once the budget reaches zero, the source reports end of input without touching
                // the underlying source.
                if (remaining == 0) {
                    return -1L;
                }

                // Example: with 10 remaining and a byteCount of 8192, at most 10 bytes are
                // requested; if 4 arrive, remaining becomes 6.
                long bytesRead = super.read(sink, Math.min(byteCount, remaining));
                if (bytesRead == -1L) {
                    return -1L;
                } else {
                    detectResult.remaining -= (int) bytesRead;
                    return bytesRead;
                }
            }
            default: {
                try {
                    return super.read(sink, byteCount);
                } catch (IOException e) {
                    ((LoggingResponseBody) this.target).error = e;
                    throw e;
                }
            }
        }
    }
}
