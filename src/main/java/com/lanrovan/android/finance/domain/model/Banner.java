package com.lanrovan.android.finance.domain.model;

/**
 * One banner: its picture, the page it opens and the event code reported when it shows.
 */
public class Banner {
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
