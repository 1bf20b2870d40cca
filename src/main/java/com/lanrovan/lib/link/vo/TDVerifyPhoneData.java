package com.lanrovan.lib.link.vo;

/**
 * Link data of phone verification: whether a phone is bound, and which.
 */
public class TDVerifyPhoneData {
    public boolean phoneBound;
    public String phone;
}
