package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceWcbAppHomeRecAddChoice {
    private String group_name;
    private Integer new_index;
    private String new_name;
    private String fund_product_code;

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
}
