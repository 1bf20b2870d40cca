package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceWcbAppHomeRecV5 {
    private String new_behavior;
    private String group_name;
    private Integer new_index;
    private String new_name;
    private String fund_product_code;
    private String lc_product_code;

    public void setNew_behavior(String new_behavior) {
        this.new_behavior = new_behavior;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setNew_index(int new_index) {
        this.new_index = new_index;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public void setFund_product_code(String fund_product_code) {
        this.fund_product_code = fund_product_code;
    }

    public void setLc_product_code(String lc_product_code) {
        this.lc_product_code = lc_product_code;
    }
}
