package com.finance.shelf.shelf2.data.entity;

/**
 * The configured "more" entry of the shelf.
 */
public class MoreBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
