package com.evnotia.skyline.bean;

/**
 * Payload for the EVENT_NAME analytics event: the type of the post clicked.
 */
public class FinanceWcbDiscoveryContentClick {
    public static final String EVENT_NAME = "finance_wcb_discovery_content_click";

    private int content_type;

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }
}
