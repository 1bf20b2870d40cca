/*
 * Gson target for one hive asset file: "type" holds a class name, and "data" holds the JSON to
 * decode into that class.
 */
package com.quarevan.financial.app.hive;

import com.google.gson.annotations.SerializedName;

public class HiveDefaultConfigBean {
    @SerializedName("type")
    private String className;

    @SerializedName("data")
    private String data;

    public String getClassName() {
        return className;
    }

    public String getData() {
        return data;
    }
}
