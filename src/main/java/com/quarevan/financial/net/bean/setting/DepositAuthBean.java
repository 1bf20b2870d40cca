/*
 * Holds a jump URL and an int switch for deposit authorization, with plain accessors on top of
 * BaseBean.
 */
package com.quarevan.financial.net.bean.setting;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class DepositAuthBean extends BaseBean {

    private String jumpUrl;
    /**
     * An int rather than a boolean, so it reads 0 until set.
     */
    private int depositAuthorizeSwitch;

    public int getDepositAuthorizeSwitch() {
        return depositAuthorizeSwitch;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setDepositAuthorizeSwitch(int depositAuthorizeSwitch) {
        this.depositAuthorizeSwitch = depositAuthorizeSwitch;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
