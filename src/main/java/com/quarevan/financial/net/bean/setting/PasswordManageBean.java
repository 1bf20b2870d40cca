/*
 * Holds a custody password switch, a password URL and whether a password exists, on top of
 * BaseBean.
 */
package com.quarevan.financial.net.bean.setting;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class PasswordManageBean extends BaseBean {

    /**
     * An int switch that reads 0 until set, unlike hasPassword, which is a boolean.
     */
    private int custodyPasswordSwitch;
    private String pwdUrl;
    private boolean hasPassword;

    public int getCustodyPasswordSwitch() {
        return custodyPasswordSwitch;
    }

    public String getPwdUrl() {
        return pwdUrl;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setCustodyPasswordSwitch(int custodyPasswordSwitch) {
        this.custodyPasswordSwitch = custodyPasswordSwitch;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }
}
