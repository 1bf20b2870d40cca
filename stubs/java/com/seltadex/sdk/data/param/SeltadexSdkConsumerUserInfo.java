package com.seltadex.sdk.data.param;

/** Stand-in for the fund-trading SDK (not available): the real-name details a host hands over. */
public class SeltadexSdkConsumerUserInfo {
    private String idNumber;
    private String phoneNum;
    private String realName;
    private String emailAddr;

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }
}
