package com.lanrovan.creditguard.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Guards a card whose bills are imported; availableDate is yyMM.
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardAutoInsertRequest {
    public Long accId;
    public long bankId;
    public String cardNum;
    public String availableDate;
    public String cvv2;
    public String mobile;
    public String province;
    public String city;
    public String baoling;

    @Override
    public String toString() {
        return "CreditGuardAutoInsertRequest{" +
                "accId=" + accId +
                ", bankId=" + bankId +
                ", cardNum=" + cardNum +
                ", availableDate=" + availableDate +
                ", cvv2=" + cvv2 +
                ", mobile=" + mobile +
                ", province=" + province +
                ", city=" + city +
                ", baoling=" + baoling + '}';
    }
}
