package com.mellebex.skyline.bean;

/**
 * Payload for the EVENT_NAME analytics event: a fund manager item and what the user did with it.
 */
public class FinanceScbAppFundManager {
    public static final String EVENT_NAME = "finance_wcb_app_financial_fundmanager";

    private String new_behavior;
    private String new_name;

    public String getNew_behavior() {
        return new_behavior;
    }

    public void setNew_behavior(String new_behavior) {
        this.new_behavior = new_behavior;
    }

    public String getNew_name() {
        return new_name;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }
}
