/*
 * Request description mapped by Gson: url, headers, params, data, method, timeout and
 * serializerType, each read from the JSON key of the same name and exposed through getters only.
 * The map getters return the stored maps themselves, so a missing key yields null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class RequestConfig implements Cloneable {

    @SerializedName("url")
    private String url;

    @SerializedName("headers")
    private Map<String, String> headers;

    @SerializedName("params")
    private Map<String, String> params;

    @SerializedName("data")
    private Map<String, String> data;

    @SerializedName("method")
    private String method;

    /**
     * A missing timeout key leaves the field at 0, the default of a long.
     */
    @SerializedName("timeout")
    private long timeout;

    @SerializedName("serializerType")
    private String serializerType;

    public final Map getData() {
        return data;
    }

    public final Map getHeaders() {
        return headers;
    }

    public final String getMethod() {
        return method;
    }

    public final Map getParams() {
        return params;
    }

    public final String getSerializerType() {
        return serializerType;
    }

    public final long getTimeout() {
        return timeout;
    }

    public final String getUrl() {
        return url;
    }
}
