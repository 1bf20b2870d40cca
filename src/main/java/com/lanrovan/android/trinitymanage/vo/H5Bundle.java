package com.lanrovan.android.trinitymanage.vo;

import com.google.gson.annotations.SerializedName;

/**
 * One H5 offline package of the dispatched list: the URL path it serves (host + path), where to
 * download it, its checksum, its module, and whether an open page must reload when it changes.
 */
public class H5Bundle {
    @SerializedName("path")
    private String path;
    @SerializedName("url")
    private String url;
    @SerializedName("shasum")
    private String shasum;
    @SerializedName("wax")
    private WaxBean waxBean;
    @SerializedName("forceReload")
    private boolean forceReload;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getShasum() {
        return shasum;
    }

    public WaxBean getWaxBean() {
        return waxBean;
    }

    public boolean getForceReload() {
        return forceReload;
    }

    @Override
    public String toString() {
        return "H5Bundle{path='" + path + "', url='" + url + "', shasum='" + shasum + "', wax=" + waxBean
                + ", forceReload=" + forceReload + '}';
    }
}
