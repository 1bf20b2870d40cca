package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceScbAppHomeInfo {
    private String new_behavior;
    private String new_type;

    public void setNew_behavior(String new_behavior) {
        this.new_behavior = new_behavior;
    }

    public void setNew_type(String new_type) {
        this.new_type = new_type;
    }
}
