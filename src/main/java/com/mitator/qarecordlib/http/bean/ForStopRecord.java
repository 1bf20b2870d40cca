package com.mitator.qarecordlib.http.bean;

/** Body of the video service's stop-recording request: the channel, the engine app id, the business serial. */
public class ForStopRecord {
    public String channelId;
    public String appId;
    public String ttdSerialJson;

    public ForStopRecord(String channelId) {
        this.channelId = channelId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTtdSerialJson(String ttdSerialJson) {
        this.ttdSerialJson = ttdSerialJson;
    }
}
