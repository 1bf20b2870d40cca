package com.lanrovan.android.financelib.http.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a hive config request: the sub-module and the config keys asked for (sent as "key").
 */
public class HiveRequestParam {
    @SerializedName("subModule")
    private String subModule;
    @SerializedName("key")
    private List<String> keys;

    /**
     * One key of the "clientconfig" sub-module.
     */
    public static HiveRequestParam forConfigKey(String key) {
        HiveRequestParam param = new HiveRequestParam();
        param.subModule = "clientconfig";
        param.keys = new ArrayList<>();
        param.keys.add(key);
        return param;
    }
}
