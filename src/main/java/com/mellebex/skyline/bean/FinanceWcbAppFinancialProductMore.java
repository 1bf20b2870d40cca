package com.mellebex.skyline.bean;

/**
 * Payload for the EVENT_NAME analytics event: the "more" link of a product group.
 */
public class FinanceWcbAppFinancialProductMore {
    public static final String EVENT_NAME = "finance_wcb_app_financial_product_more";

    private int new_id;
    private String new_name;
    private String new_url;

    public int getNew_id() {
        return new_id;
    }

    public void setNew_id(int new_id) {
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
