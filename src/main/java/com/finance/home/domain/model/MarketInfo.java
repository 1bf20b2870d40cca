package com.finance.home.domain.model;

/**
 * The newer-user welfare block of the market.
 */
public class MarketInfo {
    private int id;
    private String content;
    private String contentHref;
    private String contentSrc;
    private String contentType;

    public int getId() {
        return id;
    }

    /** A welfare configured on the server comes with its id; an empty answer has none. */
    public boolean isAvailable() {
        return id > 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentHref() {
        return contentHref;
    }

    public void setContentHref(String contentHref) {
        this.contentHref = contentHref;
    }

    public String getContentSrc() {
        return contentSrc;
    }

    public void setContentSrc(String contentSrc) {
        this.contentSrc = contentSrc;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
