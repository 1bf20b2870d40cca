/*
 * Carries one boolean flag, bound to the isOpend key, on top of BaseBean; it stays false until
 * set.
 */
package com.quarevan.financial.net.bean.hive;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.financelib.http.vo.BaseBean;

public class GetuiSwitchConfig extends BaseBean {
    @SerializedName("isOpend")
    private boolean isOpend;

    public boolean isOpend() {
        return isOpend;
    }

    public void setOpend(boolean opend) {
        this.isOpend = opend;
    }
}
