package com.lanrovan.creditguard.protocol.request;

import org.msgpack.annotation.Message;

/**
 * baoling is the guard password.
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardListDeleteRequest {
    public String baoling;
    public long eventId;

    @Override
    public String toString() {
        return "CreditGuardListDeleteRequest{" +
                "baoling=" + baoling +
                ", eventId=" + eventId + '}';
    }
}
