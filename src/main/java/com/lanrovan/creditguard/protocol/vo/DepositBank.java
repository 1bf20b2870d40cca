package com.lanrovan.creditguard.protocol.vo;

import org.msgpack.annotation.Message;

/**
 * A bank the repayment can be paid to.
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class DepositBank {
    public long bankId;
    public String bankName;

    @Override
    public String toString() {
        return "DepositBank{" +
                "bankId=" + bankId +
                ", bankName=" + bankName + '}';
    }
}
