package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.DownloadRequest;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

/**
 * Collects the parts of a {@link DownloadRequest} (body, target file, listeners, headers) and
 * builds it; the heavy-traffic queue's network writes the answer into the target.
 */
public class DownloadRequestBuilder {

    private byte[] body;
    private String bodyContentType;
    private String url;
    private String target;
    private int method = Request.Method.GET;
    private WacErrorListener errorListener;
    private Response.Listener<String> responseListener;
    private Map<String, String> headers;
    private boolean resume;

    public DownloadRequestBuilder setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public DownloadRequestBuilder setBodyContentType(String bodyContentType) {
        this.bodyContentType = bodyContentType;
        return this;
    }

    public DownloadRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequestBuilder setTarget(String target) {
        this.target = target;
        return this;
    }

    /** Goes on from a partial target file instead of starting over. */
    public DownloadRequestBuilder setResume(boolean resume) {
        this.resume = resume;
        return this;
    }

    public DownloadRequestBuilder setMethod(int method) {
        this.method = method;
        return this;
    }

    public DownloadRequestBuilder setErrorListener(WacErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public DownloadRequestBuilder setResponseListener(Response.Listener<String> responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    public DownloadRequestBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public DownloadRequest build() {
        DownloadRequest request = new DownloadRequest(method, url, errorListener);
        request.setBody(body).setBodyContentType(bodyContentType).setTarget(target).setResume(resume)
                .setHeaders(headers).setResponseListener(responseListener)
                .setPriority(Request.Priority.NORMAL);
        return request;
    }
}
