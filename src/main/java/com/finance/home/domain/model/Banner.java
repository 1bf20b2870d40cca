package com.finance.home.domain.model;

/**
 * One advert of the home banner.
 */
public class Banner {
    private int advertId;
    private String advertName;
    private String advertImgUrl;
    private String advertLinkUrl;

    public int getAdvertId() {
        return advertId;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public String getAdvertImgUrl() {
        return advertImgUrl;
    }

    public void setAdvertImgUrl(String advertImgUrl) {
        this.advertImgUrl = advertImgUrl;
    }

    public String getAdvertLinkUrl() {
        return advertLinkUrl;
    }

    public void setAdvertLinkUrl(String advertLinkUrl) {
        this.advertLinkUrl = advertLinkUrl;
    }
}
