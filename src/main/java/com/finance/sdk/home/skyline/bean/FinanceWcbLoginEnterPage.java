package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceWcbLoginEnterPage {
    private int login_source;
    private int login_status;
    private String origin_url;
    private String current_url;

    public void setLogin_source(int login_source) {
        this.login_source = login_source;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public void setCurrent_url(String current_url) {
        this.current_url = current_url;
    }
}
