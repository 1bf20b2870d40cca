package com.finance.sdk.home.skyline.bean;

/**
 * Properties of the home message event: unread count and the user's bank level.
 */
public class FinanceWcbAppMsg {
    private final int msg_count;
    private final int lc_bankuser;

    public FinanceWcbAppMsg(int msgCount, int bankLevel) {
        this.msg_count = msgCount;
        this.lc_bankuser = bankLevel;
    }
}
