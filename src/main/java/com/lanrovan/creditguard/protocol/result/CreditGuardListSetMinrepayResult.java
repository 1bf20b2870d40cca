package com.lanrovan.creditguard.protocol.result;

import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardListSetMinrepayResult {
    public CGResponseStatus status;
    public boolean setResult;

    @Override
    public String toString() {
        return "CreditGuardListSetMinrepayResult{" +
                "status=" + status +
                ", setResult=" + setResult + '}';
    }
}
