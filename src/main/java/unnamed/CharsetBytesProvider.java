/*
 * Creates request writers over a sink and response readers over a source, passing the web socket
 * flag through, and computes one byte array when the class loads.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class CharsetBytesProvider implements RequestFactory {
    public static final byte[] CHARSET_BYTES;

    @Override
    public Http2Writer createRequest(RealSink sink) {
        return new CharsetRequestWriter(sink);
    }

    @Override
    public Http2Reader createResponse(SourceHolder source, boolean forWebSocket) {
        return new CharsetResponseReader(source, forWebSocket);
    }

    static {
        // An unsupported charset name makes class initialization fail; the throw keeps the catch
        // path from finishing with CHARSET_BYTES unassigned.
        try {
            CHARSET_BYTES = "".getBytes(CollectionUtil.CHARSET.name());
        } catch (UnsupportedEncodingException e) {
            ErrorHelper.throwAssertionEmpty();
            throw new AssertionError();
        }
    }
}
