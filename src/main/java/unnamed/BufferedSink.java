/*
 * Declares a sink with a backing buffer. Each write and emit method returns the sink so calls can
 * be chained, while writeAllFrom returns a long.
 */
package unnamed;

public interface BufferedSink extends RequestBodySink {
  Buffer2 getBuffer();

  BufferedSink emitCompleteSegments();

  BufferedSink emit();

  BufferedSink write(byte[] source);

  BufferedSink writeByteString(ByteSequence byteString);

  /**
   * The offset comes before the array here, unlike the usual (array, offset, count) order.
   */
  BufferedSink writeBytesRange(int offset, byte[] source, int byteCount);

  BufferedSink writeByte(int b);

  BufferedSink writeShort(int s);

  BufferedSink writeInt(int i);

  BufferedSink writeHexLong(long v);

  BufferedSink writeDecimalLong(long v);

  long writeAllFrom(Sink source);
  BufferedSink writeLong(long v);

  BufferedSink writeText(String string);
}
