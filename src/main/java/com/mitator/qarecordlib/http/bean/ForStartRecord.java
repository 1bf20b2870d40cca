package com.mitator.qarecordlib.http.bean;

/**
 * Body of the video service's start-recording request: the channel, the watermark lines, the
 * recorder's file name and layout, the engine app id and certificate, the business serial.
 */
public class ForStartRecord {
    public String channelId;
    public String watermarkOrderId;
    public String watermarkOrderDescrip1;
    public String watermarkOrderDescrip2;
    public String watermarkOrderDescrip3;
    public int watermarkStyle;
    public String fileName;
    public String managerUId;
    public String appId;
    public String certificate;
    public int layoutType;
    public String appKey;
    public String serialNo;
    public String ttdAppId;
    public int videoHeight;
    public int videoWidth;
    public String ttdSerialJson;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setWatermarkOrderId(String watermarkOrderId) {
        this.watermarkOrderId = watermarkOrderId;
    }

    public void setWatermarkOrderDescrip1(String watermarkOrderDescrip1) {
        this.watermarkOrderDescrip1 = watermarkOrderDescrip1;
    }

    public void setWatermarkOrderDescrip2(String watermarkOrderDescrip2) {
        this.watermarkOrderDescrip2 = watermarkOrderDescrip2;
    }

    public void setWatermarkOrderDescrip3(String watermarkOrderDescrip3) {
        this.watermarkOrderDescrip3 = watermarkOrderDescrip3;
    }

    public void setWatermarkStyle(int watermarkStyle) {
        this.watermarkStyle = watermarkStyle;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setManagerUId(String managerUId) {
        this.managerUId = managerUId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setTtdAppId(String ttdAppId) {
        this.ttdAppId = ttdAppId;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setTtdSerialJson(String ttdSerialJson) {
        this.ttdSerialJson = ttdSerialJson;
    }
}
