/*
 * OkHttp response body that reports only the media type and length given at construction; source()
 * always throws, so callers can read this metadata but never the bytes.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class ConvertedResponseBody extends ResponseBody {
    public final MediaType mediaType;
    public final long length;
    public ConvertedResponseBody(MediaType contentType, long length) {
        this.mediaType = contentType;
        this.length = length;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final BufferedSource source() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
