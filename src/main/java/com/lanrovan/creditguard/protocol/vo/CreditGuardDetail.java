package com.lanrovan.creditguard.protocol.vo;

import org.msgpack.annotation.Message;

/**
 * One guarded repayment (card or mortgage). Amounts are in cents, times in seconds.
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardDetail {
    public long eventId;
    public String eventName;
    public int status;
    public String statusMsg;
    public Long predictMoney;
    public Long repayedMoney;
    public Long nextStatusTime;
    public Long accId;
    public long bankid;
    public String cardName;
    public String tailNum;

    @Override
    public String toString() {
        return "CreditGuardDetail{" +
                "eventId=" + eventId +
                ", eventName=" + eventName +
                ", status=" + status +
                ", statusMsg=" + statusMsg +
                ", predictMoney=" + predictMoney +
                ", repayedMoney=" + repayedMoney +
                ", nextStatusTime=" + nextStatusTime +
                ", accId=" + accId +
                ", bankid=" + bankid +
                ", cardName=" + cardName +
                ", tailNum=" + tailNum + '}';
    }
}
