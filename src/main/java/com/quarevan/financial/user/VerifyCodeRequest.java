/*
 * Verification-code request that parses the JSON body itself instead of relying on
 * BusinessJsonRequest's parsing. The body is decoded with the charset from the response headers,
 * or utf-8 when none is given, then fed into a fresh instance of the response class. A successful
 * result or business code 2103 is delivered as a success, and any other code becomes a
 * ServerBusinessError. Encoding, JSON and reflection failures are logged and delivered as a
 * ParseError.
 */
package com.quarevan.financial.user;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.loginregistersdk.model.LrResponse;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BusinessJsonRequest;
import unnamed.ServerBusinessError;

public class VerifyCodeRequest<T extends LrResponse> extends BusinessJsonRequest {
    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", new Object[]{"utf-8"});
    /**
     * The log tag is BusinessJsonRequest's simple name, so these log lines appear under the parent
     * class's tag.
     */
    private static final String TAG = BusinessJsonRequest.class.getSimpleName();

    public VerifyCodeRequest(String apiPath, Map<String, String> requestParams, Response.Listener<T> listener, WacErrorListener wacErrorListener, Class<T> cls) {
        super(apiPath, (HashMap) requestParams, listener, wacErrorListener, cls);
    }

    public Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            JSONObject jsonObject = new JSONObject(new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")));
            // Reflective creation needs the response class to have an accessible no-argument
            // constructor, otherwise it ends in the InstantiationException or
            // IllegalAccessException branch below.
            T lrResponse = (T) this.responseClass.newInstance();
            lrResponse.parseJson(jsonObject);
            lrResponse.parseHeaders(networkResponse.headers);
            // code 2103 is delivered as a success as well
            if (lrResponse.isSuccess() || lrResponse.businessCode == 2103) {
                return Response.success(lrResponse, HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
            // The error carries the business code, the parsed error message and the body's "tips"
            // string, which optString returns as empty when the key is absent.
            return Response.error(new ServerBusinessError(lrResponse.businessCode, lrResponse.errorMsg, jsonObject.optString("tips")));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage(), e);
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
            return Response.error(new ParseError(e));
        } catch (InstantiationException e) {
            Log.e(TAG, e.getMessage(), e);
            return Response.error(new ParseError(e));
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.getMessage(), e);
            return Response.error(new ParseError(e));
        }
    }
}
