package com.lanrovan.android.configsdk.vo;

/**
 * The name and version of the SDK a lookup found.
 */
public class CurrentSDKInfo {
    public final String name;
    public final String version;

    public CurrentSDKInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
