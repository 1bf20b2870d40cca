package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import org.json.JSONObject;

/** Reads the third-party user-info answer as a JSONObject, in the response's own charset. */
public final class UserInfoParser implements ResponseParser {

    @Override
    public Response parse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(body), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
