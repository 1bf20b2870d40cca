package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.InternalRequest;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

/**
 * Collects method, URL, listeners and parser, then builds the request; subclasses add a body.
 */
public class RequestBuilder<T> {
    private int method = Request.Method.GET;
    private String url;
    private WacErrorListener errorListener;
    private Response.Listener<T> responseListener;
    private ResponseParser<T> parser;
    private boolean shouldCache = true;
    private Map<String, String> headers;

    public RequestBuilder<T> setMethod(int method) {
        this.method = method;
        return this;
    }

    protected int getMethod() {
        return method;
    }

    public RequestBuilder<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RequestBuilder<T> setErrorListener(WacErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    protected WacErrorListener getErrorListener() {
        return errorListener;
    }

    public RequestBuilder<T> setResponseListener(Response.Listener<T> responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    protected Response.Listener<T> getResponseListener() {
        return responseListener;
    }

    public RequestBuilder<T> setParser(ResponseParser<T> parser) {
        this.parser = parser;
        return this;
    }

    public ResponseParser<T> getParser() {
        return parser;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Headers sent with the request. */
    public RequestBuilder<T> setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RequestBuilder<T> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    protected boolean isShouldCache() {
        return shouldCache;
    }

    protected InternalRequest<T> buildInternal() {
        InternalRequest<T> request = new InternalRequest<T>(getMethod(), getUrl(), errorListener)
                .setParser(getParser())
                .setResponseListener(responseListener);
        request.setShouldCache(shouldCache);
        request.addHeaders(headers);
        return request;
    }

    public Request<T> build() {
        return buildInternal();
    }
}
