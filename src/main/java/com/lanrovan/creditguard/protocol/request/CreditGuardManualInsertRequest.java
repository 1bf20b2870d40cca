package com.lanrovan.creditguard.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Guards a repayment typed in by hand; repayDate is the two-digit day, repayMoney in cents.
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardManualInsertRequest {
    public String typeName;
    public String repayDate;
    public long repayMoney;
    public int bankId;
    public String cardNum;
    public String province;
    public String city;
    public String baoling;

    @Override
    public String toString() {
        return "CreditGuardManualInsertRequest{" +
                "typeName=" + typeName +
                ", repayDate=" + repayDate +
                ", repayMoney=" + repayMoney +
                ", bankId=" + bankId +
                ", cardNum=" + cardNum +
                ", province=" + province +
                ", city=" + city +
                ", baoling=" + baoling + '}';
    }
}
