/*
 * Declares the write side of an HTTP/2 connection, with one method per frame kind (settings, data,
 * headers, push promise, reset, window update and GOAWAY), plus flush and close from Closeable.
 * Several of these methods may throw IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

public interface Http2Writer extends Closeable {

    void ackSettings(Http2Settings settings) throws IOException;

    void applySettings(Http2Settings settings) throws IOException;

    void connectionPreface() throws IOException;

    void data(boolean outFinished, int streamId, Buffer2 source, int byteCount);

    void flush();

    void goAway(int lastStreamId, byte[] debugData, int code);

    int maxDataLength();

    void pushPromise(int streamId, int promisedStreamId) throws IOException;

    void rstStream(int streamId, int errorCode);

    void synReply(boolean outFinished, boolean inFinished, int streamId, ArrayList headers) throws IOException;

    void windowUpdate(int streamId, long increment) throws IOException;
}
