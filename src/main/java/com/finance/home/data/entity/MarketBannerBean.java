package com.finance.home.data.entity;

import androidx.annotation.Keep;

/**
 * One newer-user market banner of the config.
 */
@Keep
public class MarketBannerBean {
    private String img;
    private String url;
    private String eventCode;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }
}
