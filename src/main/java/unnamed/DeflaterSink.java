/*
 * Compresses bytes written to it with a Deflater and hands the output to a RealSink that wraps the
 * given buffer. write feeds each source segment to the deflater and consumes it, and deflate
 * drains compressed output into the sink's buffer segments. flush does a sync flush so all input
 * so far is emitted. close finishes the stream, ends the deflater and closes the sink.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflaterSink implements RequestBodySink {

  public final Deflater deflater;
  public boolean closed;
  public final RealSink sink;

  public DeflaterSink(Buffer2 sink, Deflater deflater) {
    this.sink = new RealSink(sink);
    this.deflater = deflater;
  }

  @Override
  public final void write(Buffer2 source, long byteCount) {
    IoChecks.checkOffsetAndCount(source.size, 0, byteCount);

    while (byteCount > 0) {
      ByteSegment head = source.head;

      // Takes at most one segment's readable bytes per pass; e.g. a head with pos 0 and limit 8192
      // and a byteCount of 10000 deflates 8192 now and 1808 from the next segment.
      int toDeflate = (int) Math.min(byteCount, head.limit - head.pos);
      deflater.setInput(head.data, head.pos, toDeflate);

      // deflate loops until the deflater needs input, so all toDeflate bytes are consumed before
      // the segment can be recycled below.
      deflate(false);

      source.size -= toDeflate;
      head.pos += toDeflate;

      // A fully read segment is unlinked and returned to the pool.
      if (head.pos == head.limit) {
        source.head = head.pop();
        ImageFontUtils.recycleToPool(head);
      }

      byteCount -= toDeflate;
    }
  }

  @Override
  public final void flush() throws IOException {
    // SYNC_FLUSH pushes out pending compressed data so that a reader can decode everything written
    // so far.
    deflate(true);
    sink.flush();
  }

  @Override
  public final void close() {
    lock: {
      if (closed) {
        break lock;
      }

      try {
        Deflater deflater = this.deflater;

        // Finishing and draining, ending the deflater, and closing the sink each run even if an
        // earlier step failed. Only the first throwable is kept, and it is rethrown after closed
        // is set, so a second close does nothing.
        Throwable thrown = null;

        try {
          deflater.finish();
          deflate(false);
        } catch (Throwable t) {
          thrown = t;
        }

        try {
          deflater.end();
        } catch (Throwable t) {
          if (thrown == null) {
            thrown = t;
          }
        }

        try {
          sink.close();
        } catch (Throwable t) {
          if (thrown == null) {
            thrown = t;
          }
        }

        closed = true;

        if (thrown != null) {
          throw thrown;
        }

      } catch (Throwable t) {
        // Lets checked exceptions escape close, which declares none.
        throw sneakyRethrow(t);
      }
    }
  }

  @Override
  public final SinkTimeout timeout() {
    return sink.delegate.timeout();
  }

  public final void deflate(boolean syncFlush) {
    RealSink sink = this.sink;
    Buffer2 buffer = sink.buffer;

    while (true) {
      ByteSegment segment = buffer.writableSegment(1);

      byte[] data = segment.data;
      int offset = segment.limit;
      // Free space left in the tail segment, counted up to 8192 bytes.
      int capacity = 8192 - offset;

      Deflater deflater = this.deflater;
      int deflated = syncFlush
          ? deflater.deflate(data, offset, capacity, Deflater.SYNC_FLUSH)
          : deflater.deflate(data, offset, capacity);

      // The loop ends only when a pass produces nothing and the deflater needs input; zero output
      // while output is still pending loops again.
      if (deflated > 0) {
        segment.limit += deflated;
        buffer.size += deflated;
        sink.emitCompleteSegments();

      } else if (deflater.needsInput()) {
        // Releases an empty tail segment so the buffer keeps no empty segment.
        if (segment.pos == segment.limit) {
          buffer.head = segment.pop();
          ImageFontUtils.recycleToPool(segment);
        }
        return;
      }
    }
  }

  @Override
  public final String toString() {
    return "DeflaterSink(" + sink + ')';
  }

  // Rethrows any throwable without declaring checked exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
