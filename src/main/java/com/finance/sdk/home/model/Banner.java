package com.finance.sdk.home.model;

/**
 * One banner or picture entry from a Hive config list.
 */
public class Banner {
    private String name;
    private String imageUrl;
    private String landingPageUrl;
    private String creative_id;
    private String creative_name;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public String getCreative_id() {
        return creative_id;
    }

    public String getCreative_name() {
        return creative_name;
    }
}
