/*
 * Plain event bean for EVENT_NAME with a display-area size and a display duration. The setters
 * store values without checks, so both fields read 0 until set.
 */
package com.mellebex.skyline.bean;

public class FinanceScbAppFinancial {
    //事件名
    public static final String EVENT_NAME = "finance_wcb_app_financial";

    private float display_area;     // 页面显示区域大小
    private long display_time;      // 子页面持续展示的时长

    public float getDisplay_area() {
        return display_area;
    }

    public long getDisplay_time() {
        return display_time;
    }

    public void setDisplay_area(float display_area) {
        this.display_area = display_area;
    }

    public void setDisplay_time(long display_time) {
        this.display_time = display_time;
    }
}
