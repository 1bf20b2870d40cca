package com.finance.shelf.shelf2.data.entity;

import androidx.annotation.Keep;

/**
 * The state of a product; for the type countdown, value holds the time left.
 */
@Keep
public class StateBean {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
