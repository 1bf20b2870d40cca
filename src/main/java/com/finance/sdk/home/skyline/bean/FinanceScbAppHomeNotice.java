package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceScbAppHomeNotice {
    private String new_behavior;
    private Integer new_id;
    private String new_name;
    private String new_url;

    public void setNew_behavior(String new_behavior) {
        this.new_behavior = new_behavior;
    }

    public void setNew_id(int new_id) {
        this.new_id = new_id;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public void setNew_url(String new_url) {
        this.new_url = new_url;
    }
}
