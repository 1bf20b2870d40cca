package com.finance.shelf.shelf2.data.entity;

import androidx.annotation.Keep;

/**
 * The duration of a product.
 */
@Keep
public class ShowDurationBean {
    private String label;
    private String text;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
