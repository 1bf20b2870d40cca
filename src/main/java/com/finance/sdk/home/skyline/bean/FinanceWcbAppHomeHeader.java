package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceWcbAppHomeHeader {
    private String new_behavior;
    private String new_url;

    public void setNew_behavior(String new_behavior) {
        this.new_behavior = new_behavior;
    }

    public void setNew_url(String new_url) {
        this.new_url = new_url;
    }
}
