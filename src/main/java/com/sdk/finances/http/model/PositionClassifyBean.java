package com.sdk.finances.http.model;

import java.util.ArrayList;

/**
 * One position class in my assets (a product card with an icon).
 */
public class PositionClassifyBean extends FpItemBean {
    private String icon;

    public String getIcon() {
        return icon;
    }
}
