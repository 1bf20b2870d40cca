package com.lanrovan.lib.wacvolley.builder;

import android.net.Uri;

import java.util.Map;

/**
 * A request whose parameters go into the URL's query string (GET by default).
 */
public class UrlQueryRequestBuilder<T> extends RequestBuilder<T> {

    private String httpPath;
    private Map<String, String> queryParams;

    /** The URL before the query parameters; it may already carry a query of its own. */
    public UrlQueryRequestBuilder<T> setHttpPath(String httpPath) {
        this.httpPath = httpPath;
        return this;
    }

    public UrlQueryRequestBuilder<T> setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
        return this;
    }

    /** httpPath with each query parameter appended, URL-encoded. */
    @Override
    public String getUrl() {
        if (httpPath == null) {
            return super.getUrl();
        }
        Uri.Builder uri = Uri.parse(httpPath).buildUpon();
        if (queryParams != null) {
            for (Map.Entry<String, String> e : queryParams.entrySet()) {
                uri.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return uri.build().toString();
    }
}
