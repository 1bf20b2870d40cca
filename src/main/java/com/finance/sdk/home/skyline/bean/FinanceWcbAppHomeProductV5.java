package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceWcbAppHomeProductV5 {
    private String new_behavior;
    private String new_name;
    private Integer index;
    private String lc_product_code;

    public void setNew_behavior(String new_behavior) {
        this.new_behavior = new_behavior;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLc_product_code(String lc_product_code) {
        this.lc_product_code = lc_product_code;
    }
}
