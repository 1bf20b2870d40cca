/*
 * Describes one named style entry whose font-color and icon-source values are each wrapped in a
 * ToggleBean. All three are plain properties with no defaults, so any unset one reads as null.
 */
package com.quarevan.financial.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class HomeBottomStyleBean extends BaseBean {
    private ToggleBean fontColor;
    private ToggleBean iconSrc;
    private String name;

    public ToggleBean getFontColor() {
        return this.fontColor;
    }

    public ToggleBean getIconSrc() {
        return this.iconSrc;
    }

    public String getName() {
        return this.name;
    }

    public void setFontColor(ToggleBean fontColor) {
        this.fontColor = fontColor;
    }

    public void setIconSrc(ToggleBean iconSrc) {
        this.iconSrc = iconSrc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
