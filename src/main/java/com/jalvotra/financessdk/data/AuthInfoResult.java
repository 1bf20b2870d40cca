package com.jalvotra.financessdk.data;

/**
 * The user's binding and real-name state as stored in ProfileUser (JalvotraFundEnv.getAuthInfo).
 */
public class AuthInfoResult {
    public boolean isBind;
    public boolean isVerify;
    public String idCard;
    public String email;
    public String phone;
    public String name;
    public int phoneVerifyStatus;
    public int emailVerifyStatus;
    public int ekycStatus;
}
