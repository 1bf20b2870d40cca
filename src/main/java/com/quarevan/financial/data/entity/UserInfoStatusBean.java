/*
 * Holds three int status codes for a user, read by Gson from JSON keys of the same names.
 * realNameStatus and bindCardStatus default to 0.
 */
package com.quarevan.financial.data.entity;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.financelib.http.vo.BaseBean;

public class UserInfoStatusBean extends BaseBean {

    @SerializedName("realNameStatus")
    private int realNameStatus;

    @SerializedName("bindCardStatus")
    private int bindCardStatus;

    /**
     * Starts at -1 rather than 0. The no-argument constructor lets this initializer run, so a
     * missing key leaves -1, which can be told apart from a real 0.
     */
    @SerializedName("bankDepositoryStatus")
    private int bankDepositoryStatus = -1;

    public UserInfoStatusBean() {
    }

    public int getBankDepositoryStatus() {
        return bankDepositoryStatus;
    }

    public int getBindCardStatus() {
        return bindCardStatus;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setBankDepositoryStatus(int bankDepositoryStatus) {
        this.bankDepositoryStatus = bankDepositoryStatus;
    }

    public void setBindCardStatus(int bindCardStatus) {
        this.bindCardStatus = bindCardStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }
}
