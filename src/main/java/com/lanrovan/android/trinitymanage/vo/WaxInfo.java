package com.lanrovan.android.trinitymanage.vo;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.configsdk.vo.WaxApp;

import java.util.List;

/**
 * The app's module config as built in: the app entry, the task id of this config, its modules,
 * its environment and the H5 offline packages it ships with.
 */
public class WaxInfo {
    @SerializedName("waxApp")
    private WaxApp waxApp;
    @SerializedName("candleTaskID")
    private String candleTaskID;
    @SerializedName("offlinePkgList")
    private List<H5Bundle> offlinePkgList;
    @SerializedName("waxList")
    private List<WaxBean> waxList;
    @SerializedName("env")
    private String env;

    public WaxApp getWaxApp() {
        return waxApp;
    }

    public String getCandleTaskID() {
        return candleTaskID;
    }

    public List<H5Bundle> getOfflinePkgList() {
        return offlinePkgList;
    }

    /** The modules (name, version, patch, build) this config holds. */
    public List<WaxBean> getWaxList() {
        return waxList;
    }

    /** The config's environment, e.g. "production". */
    public String getEnv() {
        return env;
    }
}
