package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceWcbAppHomeBanner {
    private String lc_banner_id;
    private String lc_name;
    private String lc_banner_url;
    private String lc_jump_url;

    public void setLc_banner_id(String lc_banner_id) {
        this.lc_banner_id = lc_banner_id;
    }

    public void setLc_name(String lc_name) {
        this.lc_name = lc_name;
    }

    public void setLc_banner_url(String lc_banner_url) {
        this.lc_banner_url = lc_banner_url;
    }

    public void setLc_jump_url(String lc_jump_url) {
        this.lc_jump_url = lc_jump_url;
    }
}
