/*
 * Holds the browsing time sent under EVENT_NAME. Gson uses the field name browsing_time as the
 * JSON key.
 */
package com.quarevan.financial.skyline.bean;

/**
 * 发现页浏览
 */
public class FinanceWcbAppDiscoveryBrowsing {

    public static final String EVENT_NAME = "finance_wcb_app_discovery_browsing";
    private long browsing_time;

    public long getBrowsing_time() {
        return browsing_time;
    }

    public void setBrowsing_time(long browsing_time) {
        this.browsing_time = browsing_time;
    }
}
