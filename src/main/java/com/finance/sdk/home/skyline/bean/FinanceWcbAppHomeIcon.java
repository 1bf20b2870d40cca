package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceWcbAppHomeIcon {
    private String new_behavior;
    private String new_id;
    private Integer new_index;
    private String new_name;

    public void setNew_behavior(String new_behavior) {
        this.new_behavior = new_behavior;
    }

    public void setNew_id(String new_id) {
        this.new_id = new_id;
    }

    public void setNew_index(int new_index) {
        this.new_index = new_index;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }
}
