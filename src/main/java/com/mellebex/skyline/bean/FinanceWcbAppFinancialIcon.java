/*
 * Event bean for EVENT_NAME that records a behavior plus an icon's id, position and name. Every
 * field is a reference type, so any field not set stays null instead of reading 0.
 */
package com.mellebex.skyline.bean;

public class FinanceWcbAppFinancialIcon {
    //事件名
    public static final String EVENT_NAME = "finance_wcb_app_financial_icon";

    private String new_behavior; // 行为
    private Integer new_id; // icon ID
    private Integer new_index; // icon 位置
    private String new_name; // icon 名字

    public String getNew_behavior() {
        return new_behavior;
    }

    public Integer getNew_id() {
        return new_id;
    }

    public Integer getNew_index() {
        return new_index;
    }

    public String getNew_name() {
        return new_name;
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
}
