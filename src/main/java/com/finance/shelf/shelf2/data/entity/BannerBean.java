package com.finance.shelf.shelf2.data.entity;

/**
 * One configured shelf banner as the config server sends it.
 */
public class BannerBean {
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
