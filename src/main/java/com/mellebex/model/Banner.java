package com.mellebex.model;

/**
 * A banner of the investment shelf (hive key "shelf_banners").
 */
public class Banner {
    private int creative_id;
    private String creative_name;
    private String name;
    private String image;
    private String url;

    public int getCreative_id() {
        return creative_id;
    }

    public String getCreative_name() {
        return creative_name;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
