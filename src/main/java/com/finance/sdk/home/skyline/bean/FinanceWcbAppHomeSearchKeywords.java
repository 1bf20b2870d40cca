package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceWcbAppHomeSearchKeywords {
    private String new_name;

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }
}
