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
    private final Map<String, String> textParts = new LinkedHashMap<>();
    private final Map<String, String[]> fileTypes = new LinkedHashMap<>();
    private ProgressListener<T> progressListener;

    public MultiPartRequestBuilder() {
        setMethod(Request.Method.POST);
    }

    public MultiPartRequestBuilder<T> addPart(String name, File file) {
        parts.put(name, file);
        return this;
    }

    public MultiPartRequestBuilder<T> addPart(String name, String value) {
        textParts.put(name, value);
        return this;
    }

    /** fileName and contentType null: the file's own name and application/octet-stream. */
    public MultiPartRequestBuilder<T> addPart(String name, File file, String fileName, String contentType) {
        parts.put(name, file);
        fileTypes.put(name, new String[]{fileName, contentType});
        return this;
    }

    @Override
    public MultiPartRequestBuilder<T> setHeaders(Map<String, String> headers) {
        super.setHeaders(headers);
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
        for (Map.Entry<String, String> part : textParts.entrySet()) {
            request.addPart(part.getKey(), part.getValue());
        }
        for (Map.Entry<String, File> part : parts.entrySet()) {
            String[] type = fileTypes.containsKey(part.getKey()) ? fileTypes.get(part.getKey()) : new String[2];
            request.addPart(part.getKey(), part.getValue(), type[0], type[1]);
        }
        request.setShouldCache(isShouldCache());
        request.addHeaders(getHeaders());
        return request;
    }
}
