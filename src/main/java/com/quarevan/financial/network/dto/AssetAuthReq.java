/*
 * Request body for MainApi.doAssetAuth, built by mapping, which copies the five authorization
 * fields out of an AssetAuthInfo.
 */
package com.quarevan.financial.network.dto;

import com.quarevan.financial.net.bean.asset.AssetAuthInfo;

/**
 * 资产授权请求
 *
 */

public class AssetAuthReq {
    /**
     * mode and agreementVersion are primitive ints, so an unset value goes out as 0 rather than
     * null.
     */
    private int mode;
    private String sourceBid;
    private String targetBid;
    private int  agreementVersion;
    private String scene;

    /**
     * Copies each field through its setter. info must be non-null, because the first getter call
     * on it would otherwise throw a NullPointerException.
     */
    public static AssetAuthReq mapping(AssetAuthInfo info){
        AssetAuthReq req = new AssetAuthReq();
        req.setMode(info.getMode());
        req.setSourceBid(info.getSourceBid());
        req.setTargetBid(info.getTargetBid());
        req.setAgreementVersion(info.getAgreementVersion());
        req.setScene(info.getScene());
        return req;
    }

    public int getAgreementVersion() {
        return agreementVersion;
    }

    public int getMode() {
        return mode;
    }

    public String getScene() {
        return scene;
    }

    public String getSourceBid() {
        return sourceBid;
    }

    public String getTargetBid() {
        return targetBid;
    }

    public void setAgreementVersion(int agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSourceBid(String sourceBid) {
        this.sourceBid = sourceBid;
    }

    public void setTargetBid(String targetBid) {
        this.targetBid = targetBid;
    }
}
