/*
 * Holds a tag's text and color strings. Text and background color are read through getters, the
 * other two colors as public fields.
 */
package com.quarevan.financial.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class FpTagBean extends BaseBean {
    private String bgColor;
    public String fmColor;
    private String text;
    public String txColor;

    public String getBgColor() {
        return this.bgColor;
    }

    public String getText() {
        return this.text;
    }
}
