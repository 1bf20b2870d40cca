package com.lanrovan.creditguard.protocol.result;

import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardListIsSetMinrepayResult {
    public CGResponseStatus status;
    public boolean isSet;

    @Override
    public String toString() {
        return "CreditGuardListIsSetMinrepayResult{" +
                "status=" + status +
                ", isSet=" + isSet + '}';
    }
}
