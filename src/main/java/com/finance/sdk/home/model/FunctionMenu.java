package com.finance.sdk.home.model;

/**
 * One icon of the home function menus.
 */
public class FunctionMenu {
    private String name;
    private String iconSrc;
    private String url;
    private String tip;
    private String creative_id;

    public String getName() {
        return name;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public String getUrl() {
        return url;
    }

    public String getTip() {
        return tip;
    }

    public String getCreative_id() {
        return creative_id;
    }
}
