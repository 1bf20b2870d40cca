package com.quavovia.data;

/**
 * The signed-in user as GlobalInfo keeps it.
 */
public class UserInfo {

    private String mAccount;
    private String mPassword;
    private String mUuid;
    private String mPhone;
    private boolean mIsValidAcc;

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public boolean isValidAcc() {
        return mIsValidAcc;
    }

    public void setIsValidAcc(boolean valid) {
        mIsValidAcc = valid;
    }
}
