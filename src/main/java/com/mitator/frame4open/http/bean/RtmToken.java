package com.mitator.frame4open.http.bean;

/** The signalling login token of one account. */
public class RtmToken {
    private String account;
    private String rtmToken;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRtmToken() {
        return rtmToken;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }
}
