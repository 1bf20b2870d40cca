package com.lanrovan.creditguard.protocol.result;

import com.lanrovan.creditguard.protocol.vo.CGNbkEntry;
import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class GetEntryRefer2AccountResult {
    public CGResponseStatus status;
    public CGNbkEntry entry;

    @Override
    public String toString() {
        return "GetEntryRefer2AccountResult{" +
                "status=" + status +
                ", entry=" + entry + '}';
    }
}
