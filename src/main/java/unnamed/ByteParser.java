package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

/**
 * Keeps a response body as its raw bytes, cached as the response headers say.
 */
public final class ByteParser implements ResponseParser<byte[]> {
    public static final ByteParser INSTANCE = new ByteParser();

    @Override
    public Response<byte[]> parse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }
}
