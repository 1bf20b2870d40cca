package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Base request whose failures reach a {@link WacErrorListener} and which carries extra headers.
 * Subclasses parse the body; this base knows no body format and reports a parse error.
 */
public abstract class WacRequest<T> extends Request<T> {
    private final Map<String, String> headers = new HashMap<>();

    public WacRequest(int method, String url, WacErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /** Volley's method-less form: GET, or POST when the request has a body. */
    public WacRequest(String url, WacErrorListener errorListener) {
        super(url, errorListener);
    }

    /** Lets a subclass add its headers (addHeaders) just before they are sent. */
    public void getHeadersInner() {
    }

    /** Adds headers sent with the request; a later value for the same name wins. */
    public void addHeaders(Map<String, String> extra) {
        if (extra != null) {
            headers.putAll(extra);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        getHeadersInner();
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return Response.error(new ParseError(response));
    }
}
