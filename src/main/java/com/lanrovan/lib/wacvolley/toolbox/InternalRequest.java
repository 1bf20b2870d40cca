package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * The request a RequestBuilder makes: body and content type as set, the answer parsed by the
 * builder's parser and handed to its listener.
 */
public class InternalRequest<T> extends WacRequest<T> {
    private byte[] body;
    private String bodyContentType;
    private ResponseParser<T> parser;
    private Response.Listener<T> responseListener;

    public InternalRequest(int method, String url, WacErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public InternalRequest<T> setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public InternalRequest<T> setBodyContentType(String bodyContentType) {
        this.bodyContentType = bodyContentType;
        return this;
    }

    public InternalRequest<T> setParser(ResponseParser<T> parser) {
        this.parser = parser;
        return this;
    }

    public InternalRequest<T> setResponseListener(Response.Listener<T> responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return body != null ? body : super.getBody();
    }

    @Override
    public String getBodyContentType() {
        return bodyContentType != null ? bodyContentType : super.getBodyContentType();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return parser != null ? parser.parse(response) : super.parseNetworkResponse(response);
    }

    @Override
    protected void deliverResponse(T response) {
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }
}
