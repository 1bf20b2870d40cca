package com.lanrovan.android.finance.domain.model;

/**
 * The "more" entry of the shelf: its title and the page it opens.
 */
public class More {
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
