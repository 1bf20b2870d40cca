package com.mellebex.model;

/**
 * A function entrance icon of the investment shelf (hive key "shelf_investor").
 */
public class Function {
    private int creative_id;
    private String name;
    private String iconSrc;
    private String tip;
    private String url;

    public int getCreative_id() {
        return creative_id;
    }

    public String getName() {
        return name;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public String getTip() {
        return tip;
    }

    public String getUrl() {
        return url;
    }
}
