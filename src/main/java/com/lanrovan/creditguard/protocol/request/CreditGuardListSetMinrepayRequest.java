package com.lanrovan.creditguard.protocol.request;

import org.msgpack.annotation.Message;

/**
 * minrepayset: 1 on, 0 off.
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardListSetMinrepayRequest {
    public int minrepayset;

    @Override
    public String toString() {
        return "CreditGuardListSetMinrepayRequest{" +
                "minrepayset=" + minrepayset + '}';
    }
}
