/*
 * Pairs a fixed event-name constant with four mutable login-page properties that are read and
 * written through plain getters and setters.
 */
package com.evnotia.skyline.bean;

/**
 * @ClassName FinanceWcbLoginEnterPage
 */
public class FinanceWcbLoginEnterPage {

    public static final String EVENT_NAME = "finance_wcb_login_enter_page";
    private String  current_url;  // 进入的页面路径
    private Integer login_source; // 进入来源编码
    /**
     * Primitive, so an unset status reads as 0, while the boxed login_source reads as null until
     * it is set.
     */
    private int     login_status;
    /**
     * Null until setOrigin_url is called; nothing here derives it from current_url.
     */
    private String  origin_url;

    public String getCurrent_url() {
        return current_url;
    }

    public Integer getLogin_source() {
        return login_source;
    }

    public int getLogin_status() {
        return login_status;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setCurrent_url(String current_url) {
        this.current_url = current_url;
    }

    public void setLogin_source(Integer login_source) {
        this.login_source = login_source;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }
}
