/*
 * Holds a theme type code; only type 1 counts as grey, so the default 0 does not.
 */
package com.finance.sdk.home.net.dto;

public class ThemeConfig {
    private int themeType; //1灰色显示样式

    public int getThemeType() {
        return this.themeType;
    }

    public boolean isGrey() {
        return themeType == 1;
    }

    public void setThemeType(int type) {
        themeType = type;
    }
}
