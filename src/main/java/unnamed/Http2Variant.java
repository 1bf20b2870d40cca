/*
 * Creates the Http2ReaderImpl and Http2WriterImpl for a connection and provides helpers for
 * parsing frame fields. Protocol errors are raised as IOException without being declared.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Logger;

public final class Http2Variant implements RequestFactory {
    public static final wg CONNECTION_PREFACE = wg.f("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n");
    public static final Logger LOGGER = Logger.getLogger(o90.class.getName());

    @Override
    public final b20 createResponse(SourceHolder sourceHolder, boolean z) {
        return new Http2ReaderImpl(sourceHolder, z);
    }

    @Override
    public final c20 createRequest(RealSink realSink) {
        return new Http2WriterImpl(realSink);
    }

    /**
     * Reads three bytes big-endian, so 0x01, 0x02, 0x03 gives 0x010203.
     */
    public static int readMedium(SourceHolder sourceHolder) {
        return ((sourceHolder.readByte() & 255) << 16) | ((sourceHolder.readByte() & 255) << 8) | (sourceHolder.readByte() & 255);
    }

    /**
     * When flag bit 0x8 is set, one byte is taken off the length first; length 10 with that bit
     * and padding 4 leaves 5. Padding above the remainder throws.
     */
    public static int remainingLength(int i, byte b, short s) {
        if ((b & 8) != 0) {
            i--;
        }
        if (s <= i) {
            return (short) (i - s);
        }
        connectionError("PROTOCOL_ERROR padding %s > remaining length %s", Short.valueOf(s), Integer.valueOf(i));
        return 0;
    }

    public static void connectionError(String str, Object... objArr) {
        throwUnchecked(new IOException(String.format(str, objArr)));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
