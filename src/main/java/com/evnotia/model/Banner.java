package com.evnotia.model;

/**
 * A banner of the discovery page (hive key "find_banner").
 */
public class Banner {
    private String creative_id;
    private String name;
    private String imageUrl;
    private String landingPageUrl;

    public String getCreative_id() {
        return creative_id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }
}
