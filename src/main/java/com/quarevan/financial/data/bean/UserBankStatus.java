package com.quarevan.financial.data.bean;

/**
 * The user's bank card status; the settings pages hide the card row when it is 2.
 */
public class UserBankStatus {
    private int status;

    public int getStatus() {
        return status;
    }
}
