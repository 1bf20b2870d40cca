/*
 * Reads bytes into a Buffer2 in one of three modes fixed by the constructor. Mode 0 wraps a
 * delegate inside AsyncTimeout enter/exit calls. Mode 1 fills buffer segments from an InputStream.
 * Mode 2 waits on a shared BufferConfig until data, cancellation or close. read, close, timeout
 * and toString each switch on kind to cast target and holder back.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SourceWrapper implements Sink {
  public final int kind;
  /**
   * Kind 0 holds AsyncTimeout and delegate; kind 1 holds InputStream and Timeout; kind 2 holds
   * BufferConfig and a new Timeout.
   */
  public final Object target;
  public final Object holder;

  // AsyncTimeout.source
  public SourceWrapper(AsyncTimeout timeout, Sink source) {
    this.kind = 0;
    this.target = timeout;
    this.holder = source;
  }

  // for source(inputStream)
  public SourceWrapper(Timeout timeout, InputStream source) {
    this.kind = 1;
    this.holder = timeout;
    this.target = source;
  }

  public SourceWrapper(BufferConfig pipe) {
    this.kind = 2;
    this.target = pipe;
    this.holder = new Timeout();
  }

  @Override
  public long read(Buffer2 sink, long byteCount) {
    try {
      switch (kind) {
        case 0: {
          AsyncTimeout asyncTimeout = (AsyncTimeout) target;
          // A successful read ends with exit(true). An IOException is replaced by the exception
          // exit(e) returns, and every throwable also passes exit(false) before it propagates.
          asyncTimeout.enter();
          long result;
          try {
            try {
              result = ((Sink) holder).read(sink, byteCount);
            } catch (Exception e) {
              if (e instanceof IOException) {
                throw asyncTimeout.exit((IOException) e);
              }
              throw e;
            }
          } catch (Throwable e) {
            asyncTimeout.exit(false);
            throw e;
          }
          asyncTimeout.exit(true);
          return result;
        }
        case 1: {
          // A negative count is logged and returns 0 rather than throwing.
          if (byteCount < 0) {
            Logger2.error(LongStrings.concat("byteCount < 0: ", byteCount));
            return 0;
          }
          if (byteCount == 0) {
            return 0;
          }
          try {
            ((Timeout) holder).throwIfReached();
            ByteSegment tail = sink.writableSegment(1);
            // Stays within the 8192-byte segment, e.g. with limit 8000 and a request of 1000, at
            // most 192 bytes are read.
            int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
            int bytesRead = ((InputStream) target).read(tail.data, tail.limit, maxToCopy);
            if (bytesRead == -1) return -1;
            tail.limit += bytesRead;
            sink.size += bytesRead;
            return bytesRead;
          } catch (AssertionError e) {
            if (e.getCause() != null && e.getMessage() != null
              && e.getMessage().contains("getsockname failed")) {
              throw new IOException(e);
            }
            throw e;
          }
        }
        default: {
          Buffer2 pending = ((BufferConfig) target).pending;
          // The lock is pending's monitor; close sets finished under it. The loop rereads pending
          // after each wait. A read calls notifyAll to wake waiting writers, and cancellation
          // returns -1.
          synchronized (pending) {
            if ((((BufferConfig) target)).finished) throw new IllegalStateException("closed");
            while (true) {
              pending = ((BufferConfig) target).pending;
              if (pending.size != 0) {
                long result = pending.read(sink, byteCount);
                ((BufferConfig) target).pending.notifyAll();
                return result;
              }
              if (((BufferConfig) target).canceled) return -1;
              Timeout timeoutRef = ((Timeout) holder);
              timeoutRef.waitUntilNotified(pending);
            }
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void close() throws IOException {
    switch (kind) {
      case 0:
        AsyncTimeout asyncTimeout = (AsyncTimeout) target;
        try {
          try {
            ((Sink) holder).close();
          } catch (IOException e) {
            throw asyncTimeout.exit(e);
          }
        } catch (Throwable e) {
          asyncTimeout.exit(false);
          throw e;
        }
        asyncTimeout.exit(true);
        break;
      case 1:
        ((InputStream) target).close();
        break;
      default:
        // Wakes blocked readers so their next read sees the closed state.
        synchronized (((BufferConfig) target).pending) {
          ((BufferConfig) target).finished = true;
          ((BufferConfig) target).pending.notifyAll();
        }
        break;
    }
  }

  @Override
  public Timeout timeout() {
    switch (kind) {
      case 0:
        return (AsyncTimeout) target;
      case 1:
        return (Timeout) holder;
      default:
        return (Timeout) holder;
    }
  }

  @Override
  public String toString() {
    switch (kind) {
      case 0:
        return "AsyncTimeout.source(" + holder + ")";
      case 1:
        return "source(" + target + ")";
      default:
         return super.toString();
    }

  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes the cast unchecked, so the original throwable propagates unwrapped while the
    // caller's throw compiles.
    throw (T) thrown;
  }
}
