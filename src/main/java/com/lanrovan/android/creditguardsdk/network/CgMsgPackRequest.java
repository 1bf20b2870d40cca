/*
 * Volley request that sends an object encoded with MessagePack and decodes the reply into
 * responseClass. Both steps use the instance from CgMsgPackStorageUtils.getMessagePack(). The
 * constructor picks GET when there is no body and POST otherwise, sets a single 20-second attempt,
 * and logs the request when CgConfig.isReady(). On send, Volley calls getHeaders and getBody.
 * parseNetworkResponse decodes the reply, and deliverResponse passes the entity to the listener.
 * Every decode problem becomes a ParseError for the error listener.
 */
package com.lanrovan.android.creditguardsdk.network;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.utils.CgMsgPackStorageUtils;
import com.lanrovan.android.creditguardsdk.utils.WLog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public class CgMsgPackRequest<T> extends Request<T> {

    /**
     * Target class handed to MessagePack read; the decoded value is returned as T.
     */
    private final Class<T> responseClass;
    private final Map<String, String> headers;
    private final Listener<T> listener;
    /**
     * Null means no body: the request becomes GET and getBody returns null.
     */
    private final Object requestBody;

    public CgMsgPackRequest(Class<T> responseClass, Map<String, String> headers,
                            String url, Object requestBody, Listener<T> listener,
                            ErrorListener errorListener) {
        // The HTTP method is fixed here from requestBody, before any field is set, because it must
        // go to the superclass constructor.
        super(requestBody == null ? Method.GET : Method.POST, url, errorListener);
        this.responseClass = responseClass;
        this.headers = headers;
        this.listener = listener;
        this.requestBody = requestBody;
        // 20000 ms initial timeout with 0 retries gives exactly one attempt per request.
        setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (CgConfig.isReady()) {
            Log.d("HttpRequest -->", "------------------------------------------------------");
            if (headers != null)
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // the access token is masked so it does not end up in the log
                    Log.d("HttpRequest -->", "header     : " + entry.getKey() + " = "
                            + ("X-ACCESS-TOKEN".equals(entry.getKey()) ? "******" : entry.getValue()));
                }
            // Guards the body's toString so a failure there only loses this log line, not the
            // request.
            try {
                Log.d("HttpRequest -->", "request    : " + (requestBody != null ? requestBody.toString() : ""));
            } catch (Exception e) {
                // ignore debug info
            }
            Log.d("HttpRequest -->", "url        : " + url);
            Log.d("HttpRequest -->", "user       : " + CgApplication.getUserInfoString());
            Log.d("HttpRequest -->", "timeout    : " + getTimeoutMs());
            Log.d("HttpRequest -->", "------------------------------------------------------");
        }
    }

    @Override
    public String getBodyContentType() {
        // Sent as the Content-Type of the encoded body.
        return "application/x-msgpack";
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public byte[] getBody() {
        // Returns null, so no body is sent, when requestBody is null; a write failure is logged
        // and rethrown so the request fails.
        byte[] body = null;
        try {
            if (requestBody != null) {
                body = CgMsgPackStorageUtils.getMessagePack().write(requestBody);
            }
        } catch (IOException e) {
            WLog.log(e.getMessage());
            throw new IllegalStateException("request body serialization failed", e);
        }
        return body;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Missing or zero-length data skips decoding and falls through to the cause-less
            // ParseError at the end.
            if (response.data != null && response.data.length > 0) {
                T entity = CgMsgPackStorageUtils.getMessagePack().read(
                        response.data, responseClass);

                // Logging happens only after a successful decode, so a body that fails to decode
                // is never logged here.
                if (CgConfig.isReady()) {
                    Log.d("HttpResponse <--", "------------------------------------------------------");
                    Log.d("HttpResponse <--", "statusCode    : " + response.statusCode);
                    for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                        Log.d("HttpResponse <--", "header        : " + entry.getKey() + " = " + entry.getValue());
                    }
                    Log.d("HttpResponse <--", "notModified   : " + response.notModified);
                    Log.d("HttpResponse <--", "networkTimeMs : " + response.networkTimeMs);
                    Log.d("HttpResponse <--", "rawData       : " + Arrays.toString(response.data));
                    Log.d("HttpResponse <--", "responseData  : " + entity);
                    Log.d("HttpResponse <--", "------------------------------------------------------");
                }

                // A null decode result is also reported as a ParseError; success carries a cache
                // entry built from the response headers.
                return entity == null ? Response.<T>error(new ParseError()) :
                    Response.success(entity, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                WLog.log("parseNetworkResponse data.length error");
            }
        } catch (IOException | ClassCastException e) {
            // Only IOException and ClassCastException are caught; the cause is logged and kept
            // inside the ParseError.
            WLog.logError("parseNetworkResponse error", e);
            return Response.error(new ParseError(e));
        }
        return Response.error(new ParseError());
    }

    @Override
    protected void deliverResponse(T response) {
        // With a null listener the parsed response is dropped without any callback.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
