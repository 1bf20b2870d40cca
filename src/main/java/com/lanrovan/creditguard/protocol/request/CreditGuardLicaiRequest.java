package com.lanrovan.creditguard.protocol.request;

import org.msgpack.annotation.Message;

/**
 * lastUpdateTime is the time of the data the client already holds.
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardLicaiRequest {
    public long lastUpdateTime;

    @Override
    public String toString() {
        return "CreditGuardLicaiRequest{" +
                "lastUpdateTime=" + lastUpdateTime + '}';
    }
}
