package com.lanrovan.creditguard.protocol.result;

import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardToBeAddedResult {
    public CGResponseStatus status;
    public boolean addedResult;
    public String resultMsg;

    @Override
    public String toString() {
        return "CreditGuardToBeAddedResult{" +
                "status=" + status +
                ", addedResult=" + addedResult +
                ", resultMsg=" + resultMsg + '}';
    }
}
