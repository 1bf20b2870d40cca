/*
 * A byte sink with three behaviours chosen by its constructor. Kind 0 wraps another sink and
 * brackets each write chunk, flush and close with an AsyncTimeout. Kind 1 copies buffer segments
 * into an OutputStream, checking a Timeout before each segment. Kind 2 is the writing end of a
 * bounded pipe: it moves bytes into a shared pending buffer under that buffer's monitor and waits
 * while the pipe is full. The target and buffer fields change roles by kind.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class SinkWrapper implements RequestBodySink {
    public final int kind;
    /**
     * An AsyncTimeout for kind 0, an OutputStream for kind 1, or the pipe state for kind 2.
     */
    public final Object target;
    /**
     * The wrapped sink for kind 0 and a Timeout for kinds 1 and 2. Despite the name, it never
     * holds data.
     */
    public final Object buffer;

  public SinkWrapper(AsyncTimeout asyncTimeout, RequestBodySink sink) {
      this.kind = 0;
      this.target = asyncTimeout;
      this.buffer = sink;
  }

  public SinkWrapper(Timeout timeout, OutputStream outputStream) {
      this.kind = 1;
      this.buffer = timeout;
      this.target = outputStream;
  }

  public SinkWrapper(BufferConfig bufferConfig) {
      this.kind = 2;
      this.target = bufferConfig;
      this.buffer = new Timeout();
  }

  @Override public void write(Buffer2 buffer, long byteCount) throws IOException {
      int i = kind;
      switch (i) {
          case 0: {
              AsyncTimeout asyncTimeout = (AsyncTimeout) this.target;
              // The requested count is validated against the buffer size before anything is
              // written.
              Util.checkOffsetAndCount(buffer.size, 0, byteCount);
              while (byteCount > 0) {
                  long toWrite = 0;
                  ByteSegment head = buffer.head;
                  // Write at most 64 KiB per timed chunk
                  while (true) {
                      if (toWrite >= 65536) {
                          break;
                      }
                      toWrite += buffer.head.limit - buffer.head.pos;
                      // Example: with byteCount 1000 and a head segment holding 8192 readable
                      // bytes, toWrite reaches 8192 and is capped to 1000.
                      if (toWrite >= byteCount) {
                          toWrite = byteCount;
                          break;
                      }
                      head = head.prev;
                  }

                  // An IOException from the delegate is passed through exit(e), which supplies the
                  // exception to throw. Any other failure calls exit(false) before rethrowing.
                  // Success calls exit(true).
                  asyncTimeout.enter();

                  RequestBodySink requestBodySink = (RequestBodySink) this.buffer;
                  try {
                      try {
                          requestBodySink.write(buffer, toWrite);
                      } catch (IOException e) {
                          throw asyncTimeout.exit(e);
                      }
                  } catch (Throwable e) {
                      asyncTimeout.exit(false);
                      throw e;
                  }
                  // The remaining count shrinks only after the delegate accepted the chunk.
                  byteCount -= toWrite;
                  asyncTimeout.exit(true);
              }
              break;
          }

          case 1: {
              Util.checkOffsetAndCount(buffer.size, 0L, byteCount);
              // The timeout is checked once per segment, so a reached deadline stops the copy
              // between segments and not during a stream write.
              while (byteCount > 0) {
                  ((Timeout) this.buffer).throwIfReached();
                  ByteSegment byteSegment = buffer.head;
                  // Bounded by the bytes left and by the segment's readable bytes. Example:
                  // byteCount 10000 with a full 8192-byte segment writes 8192, then 1808 from the
                  // next segment.
                  int count = (int) Math.min(byteCount, byteSegment.limit - byteSegment.pos);
                  ((OutputStream) this.target).write(byteSegment.data, byteSegment.pos, count);
                  int newPos = byteSegment.pos + count;
                  byteSegment.pos = newPos;
                  long written = count;
                  byteCount -= written;
                  buffer.size -= written;
                  // A drained segment leaves the buffer and is returned to the pool. A partly read
                  // segment stays at the head with its advanced pos.
                  if (newPos == byteSegment.limit) {
                      buffer.head = byteSegment.pop();
                      FileLoader.recycleToPool(byteSegment);
                  }
              }
              break;
          }

          default:
              // Writes into the pipe's shared buffer
              Buffer2 pending = ((BufferConfig) this.target).pending;
              // All pipe state is read and changed under this monitor, which is also what the
              // reader waits on. A closed sink throws IllegalStateException. A closed source
              // throws IOException, and the check is repeated each round, so a reader closing
              // during a wait fails the write.
              synchronized (pending) {
                  if (((BufferConfig) this.target).canceled) {
                      throw new IllegalStateException("closed");
                  }
                  while (byteCount > 0) {
                      if (((BufferConfig) this.target).finished) {
                          throw new IOException("source is closed");
                      }

                      BufferConfig bufferConfig = (BufferConfig) this.target;
                      // Example: with bufferSize 8192, 8000 pending and byteCount 500, the first
                      // round copies 192 and wakes the reader. The loop then waits until space
                      // frees for the other 308.
                      long free = bufferConfig.bufferSize - bufferConfig.pending.size;
                      if (free == 0) {
                          ((Timeout) this.buffer).waitUntilNotified(((BufferConfig) this.target).pending);
                      } else {
                          long chunk = Math.min(free, byteCount);
                          ((BufferConfig) this.target).pending.write(buffer, chunk);
                          byteCount -= chunk;
                          ((BufferConfig) this.target).pending.notifyAll();
                      }
                  }
              }
              break;
      }

  }

  /**
   * Kind 0 brackets the delegate flush like a write. Kind 1 flushes the stream. Kind 2 moves no
   * data and only checks state: a closed sink throws, and so does a closed source with bytes still
   * unread.
   */
  @Override public void flush() throws IOException {
      int i = kind;
      switch (i) {
          case 0: {
              AsyncTimeout asyncTimeout = (AsyncTimeout) this.target;
              asyncTimeout.enter();

              try {
                  try {
                      ((RequestBodySink) this.buffer).flush();
                  } catch (IOException e) {
                      throw asyncTimeout.exit(e);
                  }
              } catch (Throwable e) {
                  asyncTimeout.exit(false);
                  throw e;
              }
              asyncTimeout.exit(true);
          }
              break;
          case 1:
              ((OutputStream) target).flush();
              break;
          default:
              synchronized (((BufferConfig) this.target).pending) {
                  if (((BufferConfig) this.target).canceled) {
                      throw new IllegalStateException("closed");
                  }
                  if (((BufferConfig) this.target).finished && ((BufferConfig) this.target).pending.size > 0) {
                      throw new IOException("source is closed");
                  }
              }
              break;
      }

  }

  /**
   * For kind 2 a second close returns quietly. Closing marks the sink canceled and wakes waiters,
   * but it throws if the source closed while bytes were still pending.
   */
  @Override public void close() throws IOException {
      int i = kind;
      switch (i) {
          case 0: {
              AsyncTimeout asyncTimeout = (AsyncTimeout) this.target;
              asyncTimeout.enter();

              try {
                  try {
                      ((RequestBodySink) this.buffer).close();
                  } catch (IOException e) {
                      throw asyncTimeout.exit(e);
                  }
              } catch (Throwable e) {
                  asyncTimeout.exit(false);
                  throw e;
              }
              asyncTimeout.exit(true);
          }
              break;
          case 1: {
              ((OutputStream) this.target).close();
          }
              break;
          default: {
              synchronized (((BufferConfig) this.target).pending) {
                  if (((BufferConfig) this.target).canceled) {
                      return;
                  }
                  if (((BufferConfig) this.target).finished && ((BufferConfig) this.target).pending.size > 0) {
                      throw new IOException("source is closed");
                  }
                  ((BufferConfig) this.target).canceled = true;
                  ((BufferConfig) this.target).pending.notifyAll();
              }
          }
              break;
      }
  }

  /**
   * Kind 0 exposes the AsyncTimeout itself. The other kinds return the Timeout in the buffer
   * field; for kind 2 that is the fresh one made by its constructor.
   */
  @Override public Timeout timeout() {
    switch (this.kind) {
        case 0:
            return (AsyncTimeout) target;
        case 1:
            return (Timeout) buffer;
        default:
            return (Timeout) buffer;
    }
  }

  /**
   * The wrapper kinds name what they wrap. The pipe kind uses the default Object form.
   */
  @Override public String toString() {
    switch (this.kind) {
        case 0: {
            return "AsyncTimeout.sink(" + this.buffer + ")";
        }
        case 1: {
            return "sink(" + target + ")";
        }
        default: {
            return super.toString();
        }
    }
  }
}
