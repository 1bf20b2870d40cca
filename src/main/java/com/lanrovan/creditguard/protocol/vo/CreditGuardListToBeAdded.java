package com.lanrovan.creditguard.protocol.vo;

import org.msgpack.annotation.Message;

/**
 * A card (type 1) or mortgage (type 2) that can still be guarded. status: 0 can open, 1 opened, 2 waiting for assessment. checkMode 0 opens directly, 1 needs only the card check.
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardListToBeAdded {
    public Long id;
    public int type;
    public Long accId;
    public long bankId;
    public String name;
    public String cardName;
    public String tailNum;
    public String cardOwner;
    public Long predictDate;
    public int status;
    public Integer checkMode;

    @Override
    public String toString() {
        return "CreditGuardListToBeAdded{" +
                "id=" + id +
                ", type=" + type +
                ", accId=" + accId +
                ", bankId=" + bankId +
                ", name=" + name +
                ", cardName=" + cardName +
                ", tailNum=" + tailNum +
                ", cardOwner=" + cardOwner +
                ", predictDate=" + predictDate +
                ", status=" + status +
                ", checkMode=" + checkMode + '}';
    }
}
