package com.evnotia.skyline.bean;

/**
 * Payload for the EVENT_NAME analytics event: what the user did with a banner and which banner.
 */
public class FinanceWcbAppDiscoveryBanner {
    public static final String EVENT_NAME = "finance_wcb_app_discovery_banner";

    private String new_behavior;
    private String new_id;
    private String new_name;
    private String new_url;

    public String getNew_behavior() {
        return new_behavior;
    }

    public void setNew_behavior(String new_behavior) {
        this.new_behavior = new_behavior;
    }

    public String getNew_id() {
        return new_id;
    }

    public void setNew_id(String new_id) {
        this.new_id = new_id;
    }

    public String getNew_name() {
        return new_name;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public String getNew_url() {
        return new_url;
    }

    public void setNew_url(String new_url) {
        this.new_url = new_url;
    }
}
