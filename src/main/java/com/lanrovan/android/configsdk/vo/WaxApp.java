package com.lanrovan.android.configsdk.vo;

import com.google.gson.annotations.SerializedName;

/**
 * The app entry of the wax config: its name and version.
 */
public class WaxApp {
    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private String version;

    public WaxApp(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
