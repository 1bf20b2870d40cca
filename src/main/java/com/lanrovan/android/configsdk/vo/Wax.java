/*
 * Name and version pair, with Gson JSON keys "name" and "version".
 */
package com.lanrovan.android.configsdk.vo;

import com.google.gson.annotations.SerializedName;

public class Wax implements Comparable<Wax>{

    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private String version;

    public Wax(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int compareTo(Wax o) {
        // Orders by name alone, so Wax("a","1") and Wax("a","2") compare as 0; a null name throws.
        return name.compareTo(o.name);
    }
}
