/*
 * Represents one push-channel registration: a platform-specific ID, an integer channel type and a
 * flag saying whether it has been uploaded. createPushIdRequest copies the ID and the channel type
 * into a PushIdRequest and adds the device brand from Build.BRAND. equals covers all three fields,
 * so the same ID on the same channel stops matching once one copy is marked uploaded.
 */
package com.lanrovan.android.pushsdk.data;

import android.os.Build;

import com.lanrovan.android.pushsdk.data.source.remote.PushIdRequest;

/**
 * 客户端推送的信息
 */
public class PushInfo {

    //平台特定的id
    public String pushId;
    //推送的平台
    public int channelType;
    //是否已经上传到服务器
    private boolean hasUpload;

    /**
     * hasUpload starts false, so a new instance counts as not yet uploaded.
     */
    public PushInfo(String pushId, int channelType) {
        this.pushId = pushId;
        this.channelType = channelType;
    }

    public PushIdRequest createPushIdRequest() {
        PushIdRequest pushIdRequest = new PushIdRequest();
        pushIdRequest.pushId = getId();
        // The request carries the channel type as a decimal string; channel type 4, for example,
        // becomes "4".
        pushIdRequest.channelType = String.valueOf(getChannelType());
        pushIdRequest.systeminfo = Build.BRAND;
        return pushIdRequest;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof PushInfo)) {
            return false;
        }
        return getId().equals(((PushInfo)other).getId())
            && (getChannelType() == ((PushInfo)other).getChannelType())
            && (isHasUpload() == ((PushInfo)other).isHasUpload());
    }

    public int getChannelType() {
        return channelType;
    }

    public String getId() {
        return pushId;
    }

    public boolean isHasUpload() {
        return hasUpload;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public void setId(String id) {
        pushId = id;
    }

    @Override
    public String toString() {
        return "[PushInfo{pushId: " + pushId + ", channelType:" + channelType + ", hasUpload:" + hasUpload + "}]";
    }
}
