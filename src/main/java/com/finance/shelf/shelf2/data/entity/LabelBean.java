package com.finance.shelf.shelf2.data.entity;

import androidx.annotation.Keep;

/**
 * A label of a product.
 */
@Keep
public class LabelBean {
    private String text;
    private String color;
    private String bgColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
