package com.finance.sdk.home.skyline.bean;

/**
 * Properties of one skyline event; Gson turns the field names into property keys and leaves unset
 * fields out.
 */
public class FinanceScbAppHome {
    private Long display_time;
    private Float display_area;

    public void setDisplay_time(long display_time) {
        this.display_time = display_time;
    }

    public void setDisplay_area(float display_area) {
        this.display_area = display_area;
    }
}
