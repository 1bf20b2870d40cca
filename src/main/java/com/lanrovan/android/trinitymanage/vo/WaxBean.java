package com.lanrovan.android.trinitymanage.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A module (wax) as the config service lists it: name, version, patch and build.
 */
public class WaxBean {
    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private String version;
    @SerializedName("patch")
    private String patch;
    @SerializedName("build")
    private String build;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPatch() {
        return patch;
    }

    public void setPatch(String patch) {
        this.patch = patch;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    @Override
    public String toString() {
        return "WaxBean{name='" + name + "', version='" + version + "', patch='" + patch + "', build='" + build + "'}";
    }
}
