/*
 * Declares a buffered byte source that extends Sink. It covers reads of primitives, UTF-8 lines,
 * byte arrays and strings, plus buffer access, skipping, peeking and an InputStream view. Only
 * readUtf8LineStrict, readInto and readFully declare the checked EOFException.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.charset.Charset;

public interface BufferedSource extends Sink {

    Buffer2 buffer();

    boolean exhausted();

    void require(long byteCount);

    boolean request(long byteCount);

    byte readByte();

    short readShort();

    int readInt();

    long readLong();

    String readUtf8LineStrict() throws EOFException;

    String readUtf8Line();

    byte[] readByteArray();

    byte[] readByteArrayN(long byteCount);

    String readString(Charset charset);

    int read(byte[] paramArrayOfByte, int paramInt1, int paramInt2);

    void readInto(Buffer2 paramBuffer, long paramInt) throws EOFException;

    void skip(long byteCount);

    boolean rangeEquals(Segment bytes);

    long indexOfByteString(RequestBodySink byteString);

    long bytesBuffered();

    Segment peek(long byteCount);

    InputStream inputStream();

    long totalBytes();

    void readFully(byte dst[]) throws EOFException;
}
