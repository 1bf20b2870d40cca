package com.finance.home.data.entity;

import androidx.annotation.Keep;

/**
 * One home banner advert as the server sends it.
 */
@Keep
public class BannerBean extends HomeBaseBean {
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
