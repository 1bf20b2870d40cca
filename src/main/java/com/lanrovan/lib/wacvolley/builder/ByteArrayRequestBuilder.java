package com.lanrovan.lib.wacvolley.builder;

import com.lanrovan.lib.wacvolley.toolbox.InternalRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A request whose body is given as raw bytes, with headers added one by one.
 */
public class ByteArrayRequestBuilder<T> extends RequestBuilder<T> {

    private byte[] body;
    private final Map<String, String> headers = new HashMap<>();

    public ByteArrayRequestBuilder<T> setBody(byte[] body) {
        this.body = body;
        return this;
    }

    /** A later value for the same name replaces the earlier one. */
    public ByteArrayRequestBuilder<T> addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    @Override
    protected InternalRequest<T> buildInternal() {
        InternalRequest<T> request = super.buildInternal().setBody(body);
        request.addHeaders(headers);
        return request;
    }
}
