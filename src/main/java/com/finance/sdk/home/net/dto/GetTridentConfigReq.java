package com.finance.sdk.home.net.dto;

/**
 * Asks for the trident config of one scene code.
 */
public class GetTridentConfigReq {
    private final String sceneCode;

    public GetTridentConfigReq(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getSceneCode() {
        return sceneCode;
    }
}
