/*
 * Event bean for EVENT_NAME with two int fields that read 0 until set. The setters store any value
 * without checks.
 */
package com.mellebex.skyline.bean;

public class FinanceScbAppFinancialPage{
    //事件名
    public static final String EVENT_NAME = "finance_wcb_app_financial_page";

    private int lc_bankuser;
    private int lc_funduser;

    public int getLc_bankuser() {
        return lc_bankuser;
    }

    public int getLc_funduser() {
        return lc_funduser;
    }

    public void setLc_bankuser(int lc_bankuser) {
        this.lc_bankuser = lc_bankuser;
    }

    public void setLc_funduser(int lc_funduser) {
        this.lc_funduser = lc_funduser;
    }
}
