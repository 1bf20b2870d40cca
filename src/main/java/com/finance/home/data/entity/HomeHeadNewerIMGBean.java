package com.finance.home.data.entity;

import androidx.annotation.Keep;

/**
 * The head image config for newer users (config key home_new_head_img).
 */
@Keep
public class HomeHeadNewerIMGBean {
    private String url;
    private String eventCode;
    private String img;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
