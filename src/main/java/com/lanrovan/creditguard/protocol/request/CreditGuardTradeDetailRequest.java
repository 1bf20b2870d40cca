package com.lanrovan.creditguard.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardTradeDetailRequest {
    public long lastUpdateTime;

    @Override
    public String toString() {
        return "CreditGuardTradeDetailRequest{" +
                "lastUpdateTime=" + lastUpdateTime + '}';
    }
}
