/*
 * Holds the arguments a page passes to the request bridge, filled by Gson from the script's JSON
 * with keys matching the serialized names. All maps carry string values only. An absent timeout
 * reads as 0, which the bridge turns into its 30000 ms default.
 */
package com.quarevan.financial.webview.middleware.request;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class RequestParams implements Cloneable {
    @SerializedName("url")
    private String url;
    @SerializedName("method")
    private String method;
    @SerializedName("serializerType")
    private String serializerType;
    @SerializedName("headers")
    private Map<String, String> headers;
    @SerializedName("data")
    private Map<String, String> data;
    @SerializedName("params")
    private Map<String, String> params;
    @SerializedName("timeout")
    private long timeout;

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getSerializerType() {
        return serializerType;
    }

    public long getTimeout() {
        return timeout;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
