package com.lanrovan.android.configsdk.vo;

/**
 * Name and version of the module (wax) a class belongs to.
 */
public class WaxInfo {
    public String name;
    public String version;

    public WaxInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return "WaxInfo{name='" + name + "', version='" + version + "'}";
    }
}
