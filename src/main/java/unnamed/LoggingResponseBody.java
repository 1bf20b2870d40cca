/*
 * ResponseBody wrapper that forwards content type, length and close to the delegate. It hands out
 * the delegate's source wrapped first in ns0, built with this body and 1, and then in c71.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class LoggingResponseBody extends ResponseBody {
    public final ResponseBody delegate;
    public IOException error;

    public LoggingResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final long contentLength() {
        return this.delegate.contentLength();
    }

    @Override
    public final BufferedSource source() {
        // Each call builds a new pair of wrappers over a fresh delegate.source() call.
        ns0 forwarding = new ns0(this, this.delegate.source(), 1);
        Logger logger = dx0.a;
        return new c71(forwarding);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

}
