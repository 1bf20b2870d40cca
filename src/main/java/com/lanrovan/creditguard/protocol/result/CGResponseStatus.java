package com.lanrovan.creditguard.protocol.result;

import org.msgpack.annotation.Message;

/**
 * Status of every answer; responseCode 200 means success.
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CGResponseStatus {
    public int responseCode;
    public String responseInfo;

    @Override
    public String toString() {
        return "CGResponseStatus{" +
                "responseCode=" + responseCode +
                ", responseInfo=" + responseInfo + '}';
    }
}
