/*
 * Mutable bean for a user's status: app version, uid, phone number, an untyped error value and
 * three int status codes for bank depository, card binding and real name. Two helpers read it:
 * isBound tests whatever code it is given, and isBoundPhone checks the stored phone number.
 */
package com.quarevan.financial.data.bean;

public class UserStatusInfo {

    private String appver;

    private int bankDepositoryStatus;

    private int bindCardStatus;

    /**
     * Typed as Object, so callers must check its runtime type before using it.
     */
    private Object error;

    private String mobNum;

    private int realNameStatus;

    private int uid;

    public String getAppver() {
        return appver;
    }

    public int getBankDepositoryStatus() {
        return bankDepositoryStatus;
    }

    public int getBindCardStatus() {
        return bindCardStatus;
    }

    public Object getError() {
        return error;
    }

    public String getMobNum() {
        return mobNum;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Reads no field and only tests its argument, as in isBound(getBindCardStatus()). Only 1
     * counts as bound, and 0 or any other code does not.
     */
    public boolean isBound(int status) {
        return 1 == status;
    }

    /**
     * A null or empty phone number counts as unbound. Any string of length one or more counts as
     * bound.
     */
    public boolean isBoundPhone() {
        return mobNum != null && mobNum.length() > 0;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public void setBankDepositoryStatus(int bankDepositoryStatus) {
        this.bankDepositoryStatus = bankDepositoryStatus;
    }

    public void setBindCardStatus(int bindCardStatus) {
        this.bindCardStatus = bindCardStatus;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setMobNum(String mobNum) {
        this.mobNum = mobNum;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
