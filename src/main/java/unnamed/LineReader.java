package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Reads in 8192-byte chunks. readLine and close both lock the stream, so one reader can be shared
 * across threads.
 */
public final class LineReader implements Closeable {
  public final FileInputStream stream;
  public final Charset charset;

  /** Buffered data is stored in {@code buf[pos .. end]} */
  public byte[] buf;
  public int pos;
  public int end;

  /**
   * Creates a new line reader.
   *
   * @param in the underlying input stream.
   * @param charset the charset used to decode data. Only {@link Charsets#DEFAULT}
   *     is supported.
   * @throws NullPointerException if {@code charset==null}.
   */
  public LineReader(FileInputStream in, Charset charset) {

    // Any charset other than Charsets.DEFAULT also ends in NullPointerException after the failure
    // is logged.
    if (charset == null) throw new NullPointerException();
    if (!charset.equals(Charsets.DEFAULT)) {
      Logger2.fail("Unsupported encoding");
      throw new NullPointerException();
    }

    this.stream = in;
    this.charset = charset;
    this.buf = new byte[8192];
  }

  /**
   * Closes the reader by closing the underlying {@code InputStream} and
   * marking this reader as closed.
   *
   * @throws IOException for errors when closing the underlying {@code InputStream}.
   */
  @Override
  public void close() throws IOException {
    synchronized (stream) {
      if (buf != null) {
        // A null buf marks the reader as closed, so a second close skips stream.close.
        buf = null;
        stream.close();
      }
    }
  }

  /**
   * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
   * this end of line marker is not included in the result.
   *
   * @return the next line from the input.
   * @throws IOException for underlying {@code InputStream} errors.
   * @throws EOFException for the end of source stream.
   */
  public String readLine() throws IOException {
    synchronized (stream) {
      if (buf == null) {
        throw new IOException("LineReader is closed");
      }

      // Read more data if we are at the end of the buffered data.
      // end == -1 marks an unterminated line left by an earlier failed read.
      if (pos >= end) {
        int result = stream.read(buf, 0, buf.length);
        // End of input at a line boundary throws EOFException rather than returning null.
        if (result == -1) throw new EOFException();
        pos = 0;
        end = result;
      }
      // Try to find LF in the buffered data and return the line if successful.
      for (int i = pos; i != end; ++i) {
        if (buf[i] == '\n') {
          // CR is dropped only when it sits directly before LF in this chunk; for example,
          // "ab\r\n" yields "ab".
          int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
          String res = new String(buf, pos, lineEnd - pos, charset.name());
          pos = i + 1;
          return res;
        }
      }

      // Let's anticipate up to 80 characters on top of those already read.
      ByteArrayBuilder out = new ByteArrayBuilder(this, end - pos + 80);

      while (true) {
        // Copies the whole remaining chunk before refilling the buffer.
        out.write(buf, pos, end - pos);
        // Mark unterminated line in case the read throws EOFException or IOException.
        end = -1;
        int result = stream.read(buf, 0, buf.length);
        // An unterminated final line is discarded when this EOFException is thrown.
        if (result == -1) throw new EOFException();
        pos = 0;
        end = result;
        // Try to find LF in the buffered data and return the line if successful.
        for (int i = pos; i != end; ++i) {
          if (buf[i] == '\n') {
            // Skips an empty write when LF is the first byte of the new chunk.
            if (i != pos) {
              out.write(buf, pos, i - pos);
            }
            pos = i + 1;
            return out.toString();
          }
        }
      }
    }
  }
}
