/*
 * Turns a Volley NetworkResponse into an AppUtils2 object decoded by JsonCodec, with cache headers
 * parsed from the same response.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

public final class JsonResponseParser implements ResponseParser {

    @Override
    public final Response parse(NetworkResponse networkResponse) {
        // Only status 200 is decoded. Any other code, including other 2xx codes such as 204,
        // yields a VolleyError whose message embeds the code.
        if (networkResponse.statusCode != 200) {
            return Response.error(new VolleyError(StringUtils.appendToString(new StringBuilder("服务器返回未知状态码 "), networkResponse.statusCode, " ，无法解析！")));
        }
        try {
            Object result = JsonCodec.instance.read(networkResponse.data, AppUtils2.class);
            if (result != null) {
                result.toString();
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Throwable e) {
            return Response.error(new ParseError(e));
        }
    }
}
