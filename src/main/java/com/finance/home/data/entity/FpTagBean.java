package com.finance.home.data.entity;

import androidx.annotation.Keep;

/**
 * A tag shown on top of a product.
 */
@Keep
public class FpTagBean extends HomeBaseBean {
    private String text;
    private String txColor;
    private String bgColor;
    private String fmColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTxColor() {
        return txColor;
    }

    public void setTxColor(String txColor) {
        this.txColor = txColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getFmColor() {
        return fmColor;
    }

    public void setFmColor(String fmColor) {
        this.fmColor = fmColor;
    }
}
