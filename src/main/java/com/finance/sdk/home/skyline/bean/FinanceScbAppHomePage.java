package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceScbAppHomePage {
    private Integer lc_bankuser;
    private Integer lc_funduser;

    public void setLc_bankuser(int lc_bankuser) {
        this.lc_bankuser = lc_bankuser;
    }

    public void setLc_funduser(int lc_funduser) {
        this.lc_funduser = lc_funduser;
    }
}
