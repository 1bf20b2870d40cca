package com.lanrovan.creditguard.protocol.result;

import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardListDeleteResult {
    public CGResponseStatus status;
    public boolean deleteResult;

    @Override
    public String toString() {
        return "CreditGuardListDeleteResult{" +
                "status=" + status +
                ", deleteResult=" + deleteResult + '}';
    }
}
