/*
 * Reads a body of known length from the context's source, counting bytesRemaining down. Reaching
 * zero, whether at construction or after a read, calls flushState(true). close tries to discard
 * any unread bytes and calls closeOutput if that does not succeed.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class FixedLengthSource extends AbstractSinkState {
	public final SinkContext context;

	public long bytesRemaining;

	public FixedLengthSource(SinkContext messageReader, long contentLength) {
		super(messageReader);
		context = messageReader;
		bytesRemaining = contentLength;

		if (bytesRemaining == 0L) {
			flushState(true);
		}
	}

	@Override
	public final void close() {
		if (closed) return;
		if (bytesRemaining != 0L) {
			boolean discarded = false;
			try {
				discarded = CollectionUtil.discard(100, this);
			} catch (Exception e) {
				// an I/O failure counts as not discarded
				if (!(e instanceof IOException)) {
					throw sneakyThrow(e);
				}
			}
			if (!discarded) {
				closeOutput();
			}
		}
		closed = true;
	}

	@Override
	public final long read(Buffer2 sink, long byteCount) {
		try {
			if (byteCount < 0) {
				Logger2.error("byteCount < 0: " + byteCount);
				return 0L;
			}

			if (closed) {
				ApiResponseHandler.throwIllegalState("closed");
				return 0L;
			}

			// Once the length is used up, reads report end with -1 without touching the source.
			if (bytesRemaining == 0) return -1;

			// Asks for at most what remains, so no bytes past this body are consumed; for example,
			// 10 left and 8192 requested reads at most 10.
			var read = ((SourceHolder) context.source).read(sink, Math.min(bytesRemaining, byteCount));
			// The source ending before the declared length is an error, so output is closed before
			// the ProtocolException.
			if (read == -1L) {
				closeOutput();
				throw new ProtocolException("unexpected end of stream");
			}

			bytesRemaining -= read;
			if (bytesRemaining == 0L) flushState(true);

			return read;
		} catch (Throwable t) {
			// Every throwable, including the checked ProtocolException, is rethrown unchanged
			// through sneakyThrow.
			throw sneakyThrow(t);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
