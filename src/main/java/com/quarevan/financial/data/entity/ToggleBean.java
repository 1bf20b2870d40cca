package com.quarevan.financial.data.entity;

/**
 * One value of a bottom tab style in its two states: "on" while the tab is selected, "off"
 * otherwise.
 */
public class ToggleBean {
    private String on;
    private String off;

    public String getOn() {
        return on;
    }

    public String getOff() {
        return off;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public void setOff(String off) {
        this.off = off;
    }
}
