/*
 * Event bean shared by a click event (EVENT_CLICK) and a show event (EVENT_SHOW). It carries a
 * banner id, image URL, jump URL and name. It also holds five new_ fields that can only be set,
 * since none of them has a getter. Those fields use boxed or reference types and stay null when
 * unset.
 */
package com.mellebex.skyline.bean;

public class FinanceWcbAppFinancialBanner {
    //事件名
    public static final String EVENT_CLICK = "finance_wcb_app_financial_banner";

    public static final String EVENT_SHOW = "finance_wcb_app_financial_banner_show";

    /**
     * This id is a primitive int, so an unset id reads as 0 and cannot be told apart from a real
     * id of 0.
     */
    private int lc_banner_id;
    private String lc_banner_url;
    private String lc_jump_url;
    private String lc_name;
    // The older tracker's fields (SkyLineTrack.trackBanner); left null, they are not sent.
    private String new_behavior;
    private Integer new_id;
    private Integer new_index;
    private String new_name;
    private String new_url;

    public int getLc_banner_id() {
        return lc_banner_id;
    }

    public String getLc_banner_url() {
        return lc_banner_url;
    }

    public String getLc_jump_url() {
        return lc_jump_url;
    }

    public String getLc_name() {
        return lc_name;
    }

    public void setLc_banner_id(int lc_banner_id) {
        this.lc_banner_id = lc_banner_id;
    }

    public void setLc_banner_url(String lc_banner_url) {
        this.lc_banner_url = lc_banner_url;
    }

    public void setLc_jump_url(String lc_jump_url) {
        this.lc_jump_url = lc_jump_url;
    }

    public void setLc_name(String lc_name) {
        this.lc_name = lc_name;
    }

    public void setNew_behavior(String new_behavior) {
        this.new_behavior = new_behavior;
    }

    public void setNew_id(Integer new_id) {
        this.new_id = new_id;
    }

    public void setNew_index(Integer new_index) {
        this.new_index = new_index;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public void setNew_url(String new_url) {
        this.new_url = new_url;
    }
}
