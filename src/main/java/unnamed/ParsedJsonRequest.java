/*
 * Volley request that turns a JSON body into an ApiResponse3. The body is decoded with the charset
 * from the response headers, defaulting to UTF-8, and parsed into a JSONObject. That object and
 * the headers are then fed into a new ApiResponse3. A failed business result becomes an error
 * response, except for code 2103; every other parsed result succeeds with cache headers from the
 * response.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParsedJsonRequest extends BusinessJsonRequest {
    public final Class responseClass2 = ApiResponse3.class;

    public ParsedJsonRequest(String url, HashMap params, Response.Listener successCallback, WacErrorListener failureCallback) {
        super(url, params, successCallback, failureCallback, ApiResponse3.class);
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JSONObject object = new JSONObject(json);
            // The result is created by reflection, so ApiResponse3 needs an accessible no-arg
            // constructor; otherwise the instantiation or access exception is caught below.
            ApiResponse3 result = (ApiResponse3) responseClass2.newInstance();
            result.parseJson(object);
            result.parseHeaders(response.headers);
            // Business code 2103 is passed on as a successful response
            if (!result.isSuccess() && result.businessCode != 2103) {
                // optString returns an empty string when the body has no "tips" field, so the
                // error always receives a non-null tip.
                return Response.error(new ServerBusinessError(result.businessCode, result.errorMsg, object.optString("tips")));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            e.getMessage();
            return Response.error(new ParseError(e));
        } catch (InstantiationException e) {
            e.getMessage();
            return Response.error(new ParseError(e));
        } catch (IllegalAccessException e) {
            e.getMessage();
            return Response.error(new ParseError(e));
        }
    }
}
