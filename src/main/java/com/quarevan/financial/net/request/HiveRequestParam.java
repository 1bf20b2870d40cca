/*
 * Request body for a config lookup, serialized by Gson under the names subModule and key.
 */
package com.quarevan.financial.net.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 钥匙串请求参数
 */
public class HiveRequestParam {
    @SerializedName("subModule") private String subModule;
    @SerializedName("key") private List<String> keys;

    /**
     * Targets the clientconfig sub-module and sends the given key as a one-element list.
     */
    public static HiveRequestParam forConfigKey(String key) {
        HiveRequestParam param = new HiveRequestParam();
        param.subModule = "clientconfig";
        param.keys = new ArrayList<>();
        param.keys.add(key);
        return param;
    }
}
