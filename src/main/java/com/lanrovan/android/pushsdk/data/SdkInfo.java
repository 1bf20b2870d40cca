/*
 * Stores the SDK's app-level data and one PushInfo per channel type. putPushInfo keys each entry
 * by its channel type, so a later entry for the same channel replaces the earlier one.
 */
package com.lanrovan.android.pushsdk.data;

import java.util.HashMap;

/**
 * pushSdk中存储的数据
 */
public class SdkInfo {

    private AppInfo mAppInfo = new AppInfo();
    //pushId的信息
    private HashMap<Integer, PushInfo> mPushInfoMap = new HashMap<>();

    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    public PushInfo getPushInfo(int channelType) {
        return mPushInfoMap.get(channelType);
    }

    public HashMap<Integer, PushInfo> getPushInfoMap() {
        return mPushInfoMap;
    }

    public void putPushInfo(PushInfo info) {
        mPushInfoMap.put(info.getChannelType(), info);
    }

    public void setAppInfo(AppInfo appInfo) {
        mAppInfo = appInfo;
    }
}
