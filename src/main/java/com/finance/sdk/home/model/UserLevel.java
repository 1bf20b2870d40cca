package com.finance.sdk.home.model;

/**
 * Bank and fund levels of the signed-in user.
 */
public class UserLevel {
    private int bankLevel;
    private int fundLevel;

    public int getBankLevel() {
        return bankLevel;
    }

    public int getFundLevel() {
        return fundLevel;
    }
}
