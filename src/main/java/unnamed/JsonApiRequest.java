/*
 * Volley GET request to FinanceUtils.baseUrl plus path, whose JSON reply becomes an instance of
 * the supplied ApiResponse3 subclass. parseNetworkResponse reads code and error; only code 0 goes
 * through parseJson and on to the listener via deliverResponse, and any other code becomes a
 * ServerBusinessError. getHeaders builds a new map on every call with app, token, session-cookie
 * and trace-id headers. The constructor also adds an X-UUID header.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonApiRequest extends WacRequest {
    public final Class responseClass;

    public final Response.Listener responseListener;

    public final String path;
    public final Response.Listener successListener;
    public final WacErrorListener errorListener;
    public final Class modelClass;

    public JsonApiRequest(String path, Response.Listener listener, WacErrorListener errorListener, Class responseType) {
        // The URL is fixed at construction, so a later change to baseUrl affects only requests
        // built after it.
        super(Method.GET, StringUtils.concat(new StringBuilder(), FinanceUtils.baseUrl, path), errorListener);
        this.path = path;
        this.successListener = listener;
        this.errorListener = errorListener;
        this.modelClass = responseType;
        // body is final and null, so getBody always returns null and the GET carries no payload.
        this.body = null;
        this.responseListener = listener;
        this.responseClass = responseType;
        // LoginState.instance.userInfo must be non-null when the request is built, or this line
        // throws NullPointerException.
        addHeaders(java.util.Collections.singletonMap("X-UUID", LoginState.instance.userInfo.getUuid()));
    }

    @Override
    public final Object clone() {
        // The copy runs the constructor again, so its X-UUID reflects the login state at clone
        // time.
        return new JsonApiRequest(path, successListener, errorListener, modelClass);
    }

    @Override
    public final void deliverResponse(Object response) {
        ApiResponse3 apiResponse3 = (ApiResponse3) response;
        if (this.responseListener != null) {
            this.responseListener.onResponse(apiResponse3);
        }
    }

    public final String body;

    @Override
    public final byte[] getBody() {
        try {
            if (this.body == null) {
                return null;
            }
            return this.body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public final Map<String, String> getHeaders() {
        AppContext appContext = AppContext.getInstance();
        // headers starts empty on every call, so the Cookie lookup below returns null and the else
        // branch sets only the session_id cookie.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-Appver", appContext.getAppVersion());
        headers.put("X-Platform", String.valueOf(appContext.getPlatform()));
        headers.put("X-Mc", appContext.getMarketChannel());
        headers.put("X-Access-Token", ((ParseUtils) appContext.getTokenProvider()).getAppKey());
        String cookie = headers.get("Cookie");
        SessionHolder.getInstance().getClass();
        String sessionCookie = "session_id=" + SessionHolder.sessionId;
        if (!TextUtils.isEmpty(cookie)) {
            if (!cookie.contains("session_id")) {
                headers.put("Cookie", cookie + "; " + sessionCookie);
            }
        } else {
            headers.put("Cookie", sessionCookie);
        }
        // The fresh map never holds X-Trace-Id at this point, so every call gets a new id from
        // createTraceId.
        if (!headers.containsKey("X-Trace-Id")) {
            SessionHolder.getInstance().getClass();
            headers.put("X-Trace-Id", SessionHolder.createTraceId());
        }
        return headers;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        ApiResponse3 result;
        super.parseNetworkResponse(networkResponse);
        try {
            // The charset comes from the response headers and falls back to utf-8 when none is
            // given.
            JSONObject json = new JSONObject(new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")));
            // responseClass needs an accessible no-argument constructor; otherwise
            // InstantiationException or IllegalAccessException is turned into a ParseError below.
            result = (ApiResponse3) this.responseClass.newInstance();
            // getInt throws JSONException when code is missing, which yields a ParseError;
            // optString gives an empty string when error is absent.
            result.businessCode = json.getInt("code");
            result.errorMsg = json.optString("error");
            result.parseHeaders(networkResponse.headers);
            // Example: a code of 0 succeeds with cache headers taken from the response, while code
            // 5 with error x and tips y yields ServerBusinessError(5, x, y).
            if (result.businessCode == 0) {
                result.parseJson(json);
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
            return Response.error(new ServerBusinessError(result.businessCode, result.errorMsg, json.optString("tips")));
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
