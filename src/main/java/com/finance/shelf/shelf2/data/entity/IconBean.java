package com.finance.shelf.shelf2.data.entity;

import androidx.annotation.Keep;

/**
 * Icon of a product, with its size.
 */
@Keep
public class IconBean {
    private int width;
    private int height;
    private String url;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
