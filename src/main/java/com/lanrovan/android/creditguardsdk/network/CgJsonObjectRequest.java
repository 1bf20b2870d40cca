/*
 * JSON object request that sends caller-supplied headers and decodes the body with the response's
 * declared charset. The constructor stores the headers, sets a single 20-second attempt and, when
 * CgConfig.isReady(), logs the request with the access token masked. Volley later calls getHeaders
 * when sending and parseNetworkResponse on the response. That method logs the raw reply when
 * ready, then builds a JSONObject, and any decoding or JSON failure becomes a ParseError for the
 * error listener.
 */
package com.lanrovan.android.creditguardsdk.network;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.utils.WLog;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CgJsonObjectRequest extends JsonObjectRequest {

    /**
     * Kept by reference and returned unchanged from getHeaders, so later changes the caller makes
     * to the map are what Volley reads; it may be null, which the constructor's logging allows
     * for.
     */
    private final Map<String, String> headers;

    public CgJsonObjectRequest(Map<String, String> headers,
                                String url, Listener<JSONObject> listener,
                                ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.headers = headers;
        // 20000 ms initial timeout with 0 retries gives exactly one attempt; the backoff
        // multiplier has no effect with zero retries.
        setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (CgConfig.isReady()) {
            Log.d("HttpRequest -->", "------------------------------------------------------");
            if (headers != null)
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // the access token is masked so it does not end up in the log
                    WLog.logTagged("HttpRequest -->", "header     : " + entry.getKey() + " = "
                            + ("X-ACCESS-TOKEN".equals(entry.getKey()) ? "******" : entry.getValue()));
                }
            Log.d("HttpRequest -->", "url        : " + url);
            Log.d("HttpRequest -->", "user       : " + CgApplication.getUserInfoString());
            Log.d("HttpRequest -->", "timeout    : " + getTimeoutMs());
            Log.d("HttpRequest -->", "------------------------------------------------------");
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Charset comes from the Content-Type header, e.g. "application/json;
            // charset=ISO-8859-1" decodes as ISO-8859-1; without a charset parameter
            // PROTOCOL_CHARSET is used.
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));


            if (CgConfig.isReady()) {
                Log.d("HttpResponse <--", "------------------------------------------------------");
                Log.d("HttpResponse <--", "statusCode    : " + response.statusCode);
                for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                    Log.d("HttpResponse <--", "header        : " + entry.getKey() + " = " + entry.getValue());
                }
                Log.d("HttpResponse <--", "notModified   : " + response.notModified);
                Log.d("HttpResponse <--", "networkTimeMs : " + response.networkTimeMs);
                Log.d("HttpResponse <--", "rawData       : " + Arrays.toString(response.data));
                Log.d("HttpResponse <--", "responseData  : " + json);
                Log.d("HttpResponse <--", "------------------------------------------------------");
            }

            // The cache entry is derived from the response headers; text that is valid JSON but
            // not an object, such as "[1]", makes JSONObject throw and ends as a ParseError.
            return Response.success(new JSONObject(json),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both exception types are wrapped with their cause, so the error listener sees them
            // as ParseError, which CgDefErrorListener maps to its parse message.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
