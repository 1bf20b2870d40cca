/*
 * Pairs a fixed event-name constant with one int display_quantity property, which stays 0 until
 * its setter is called.
 */
package com.evnotia.skyline.bean;

public class FinanceWcbAppDiscoveryDisplay {

    public static final String EVENT_NAME = "finance_wcb_app_discovery_display";
    private             int    display_quantity;

    public int getDisplay_quantity() {
        return display_quantity;
    }

    public void setDisplay_quantity(int display_quantity) {
        this.display_quantity = display_quantity;
    }
}
