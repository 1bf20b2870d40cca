package com.lanrovan.creditguard.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class GetEntryRefer2AccountRequest {
    public long accId;

    @Override
    public String toString() {
        return "GetEntryRefer2AccountRequest{" +
                "accId=" + accId + '}';
    }
}
