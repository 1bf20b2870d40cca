package com.lanrovan.android.trinitymanage.vo;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.configsdk.vo.WaxApp;

import java.util.List;

/**
 * The app's module config as built in: the app entry, the task id of this config and the H5
 * offline packages it ships with.
 */
public class WaxInfo {
    @SerializedName("waxApp")
    private WaxApp waxApp;
    @SerializedName("candleTaskID")
    private String candleTaskID;
    @SerializedName("offlinePkgList")
    private List<H5Bundle> offlinePkgList;

    public WaxApp getWaxApp() {
        return waxApp;
    }

    public String getCandleTaskID() {
        return candleTaskID;
    }

    public List<H5Bundle> getOfflinePkgList() {
        return offlinePkgList;
    }
}
