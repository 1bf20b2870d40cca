package com.quarevan.financial.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * One popup from "/finance/akita/api/app-popup-v2": type "marketing" (image that opens
 * landingPageUrl) or "privacy" (agreement text in content, of the given templateCode, version and
 * agreementPlatform).
 */
public class MarketBean extends BaseBean {
    private String type;
    private String scene;
    private int creativeId;
    private String creativeName;
    private String imageUrl;
    private String landingPageUrl;
    private boolean canClosed;
    private String content;
    private int version;
    private String templateCode;
    private String agreementPlatform;
    private String agreementUrl;

    public String getType() {
        return type;
    }

    public String getScene() {
        return scene;
    }

    public int getCreativeId() {
        return creativeId;
    }

    public String getCreativeName() {
        return creativeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public boolean canClosed() {
        return canClosed;
    }

    public String getContent() {
        return content;
    }

    public int getVersion() {
        return version;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getAgreementPlatform() {
        return agreementPlatform;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }
}
