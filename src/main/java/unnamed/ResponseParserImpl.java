package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

/** Parses the whole JSON answer into the given type with Gson. */
public final class ResponseParserImpl implements ResponseParser<Object> {
    public final Type type;

    public ResponseParserImpl(Type type) {
        this.type = type;
    }

    @Override
    public Response<Object> parse(NetworkResponse response) {
        try {
            String json = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "utf-8")));
            Object result = new Gson().fromJson(json, type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }
}
