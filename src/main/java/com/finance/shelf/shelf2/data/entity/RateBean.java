package com.finance.shelf.shelf2.data.entity;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/**
 * The rate of a product, as display texts.
 */
@Keep
public class RateBean {
    private String text;
    private String min;
    private String max;
    @SerializedName("final")
    private String finalX;
    private String plus;
    private String price;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getFinalX() {
        return finalX;
    }

    public void setFinalX(String finalX) {
        this.finalX = finalX;
    }

    public String getPlus() {
        return plus;
    }

    public void setPlus(String plus) {
        this.plus = plus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
