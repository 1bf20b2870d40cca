/*
 * Holds one login result for Gson, which uses each field name as the JSON key. login_source is a
 * boxed Integer, so Gson leaves it out while it is null, and null URLs are also left out.
 * login_status is a primitive, so it is written as 0 if never set.
 */
package com.quarevan.financial.skyline.bean;

public class FinanceWcbLoginEnterPage {

    public static final String EVENT_NAME = "finance_wcb_login_enter_page";

    private Integer login_source;
    private String origin_url;
    private String current_url;
    private int login_status;

    public Integer getLogin_source() {
        return login_source;
    }

    public void setLogin_source(Integer login_source) {
        this.login_source = login_source;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public String getCurrent_url() {
        return current_url;
    }

    public void setCurrent_url(String current_url) {
        this.current_url = current_url;
    }

    public int getLogin_status() {
        return login_status;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }
}
