/*
 * Holds three integer statuses that Gson fills from the JSON keys named in each @SerializedName
 * annotation, on top of whatever BaseBean carries; each field has only a plain getter and setter.
 */
package com.quarevan.financial.discovery.data.entity;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.financelib.http.vo.BaseBean;

public class UserInfoStatusBean extends BaseBean {
    @SerializedName("bindCardStatus")
    private int bindCardStatus;
    @SerializedName("bankDepositoryStatus")
    private int bankDepositoryStatus = -1;
    @SerializedName("realNameStatus")
    private int realNameStatus;

    public int getBindCardStatus() {
        return bindCardStatus;
    }

    public void setBindCardStatus(int bindCardStatus) {
        this.bindCardStatus = bindCardStatus;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public int getBankDepositoryStatus() {
        return bankDepositoryStatus;
    }

    public void setBankDepositoryStatus(int bankDepositoryStatus) {
        this.bankDepositoryStatus = bankDepositoryStatus;
    }
}
