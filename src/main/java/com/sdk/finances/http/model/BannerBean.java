package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

/**
 * One banner advert.
 */
public class BannerBean extends BaseBean {
    private String advertId;
    private String advertName;
    private String advertImgUrl;
    private String advertLinkUrl;

    public String getAdvertId() {
        return advertId;
    }

    public String getAdvertName() {
        return advertName;
    }

    public String getAdvertImgUrl() {
        return advertImgUrl;
    }

    public String getAdvertLinkUrl() {
        return advertLinkUrl;
    }
}
