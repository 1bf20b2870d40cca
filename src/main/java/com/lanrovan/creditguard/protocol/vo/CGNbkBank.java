package com.lanrovan.creditguard.protocol.vo;

import org.msgpack.annotation.Message;

/**
 * A bank the guard can import from.
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CGNbkBank {
    public long bankId;
    public String bankName;
    public int orderNo;

    @Override
    public String toString() {
        return "CGNbkBank{" +
                "bankId=" + bankId +
                ", bankName=" + bankName +
                ", orderNo=" + orderNo + '}';
    }
}
