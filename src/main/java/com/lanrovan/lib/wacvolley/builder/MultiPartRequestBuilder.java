package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.MultiPartRequest;
import com.lanrovan.lib.wacvolley.toolbox.ProgressListener;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a multipart upload (MultiPartRequest) of named file parts.
 */
public class MultiPartRequestBuilder<T> extends RequestBuilder<T> {
    private final Map<String, File> parts = new LinkedHashMap<>();
    private ProgressListener<T> progressListener;

    public MultiPartRequestBuilder() {
        setMethod(Request.Method.POST);
    }

    public MultiPartRequestBuilder<T> addPart(String name, File file) {
        parts.put(name, file);
        return this;
    }

    public MultiPartRequestBuilder<T> setProgressListener(ProgressListener<T> progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    @Override
    public MultiPartRequestBuilder<T> setMethod(int method) {
        super.setMethod(method);
        return this;
    }

    @Override
    public MultiPartRequestBuilder<T> setUrl(String url) {
        super.setUrl(url);
        return this;
    }

    @Override
    public MultiPartRequestBuilder<T> setErrorListener(WacErrorListener errorListener) {
        super.setErrorListener(errorListener);
        return this;
    }

    @Override
    public MultiPartRequestBuilder<T> setResponseListener(Response.Listener<T> responseListener) {
        super.setResponseListener(responseListener);
        return this;
    }

    @Override
    public MultiPartRequestBuilder<T> setParser(ResponseParser<T> parser) {
        super.setParser(parser);
        return this;
    }

    @Override
    public MultiPartRequestBuilder<T> setShouldCache(boolean shouldCache) {
        super.setShouldCache(shouldCache);
        return this;
    }

    @Override
    public Request<T> build() {
        MultiPartRequest<T> request = new MultiPartRequest<T>(getMethod(), getUrl(), getErrorListener())
                .setParser(getParser())
                .setResponseListener(getResponseListener())
                .setProgressListener(progressListener);
        for (Map.Entry<String, File> part : parts.entrySet()) {
            request.addPart(part.getKey(), part.getValue());
        }
        request.setShouldCache(isShouldCache());
        return request;
    }
}
