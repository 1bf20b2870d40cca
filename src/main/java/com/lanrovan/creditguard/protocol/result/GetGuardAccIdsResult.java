package com.lanrovan.creditguard.protocol.result;

import java.util.List;
import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class GetGuardAccIdsResult {
    public CGResponseStatus status;
    public List<Long> accIds;
    public Long lastUpdateTime;

    @Override
    public String toString() {
        return "GetGuardAccIdsResult{" +
                "status=" + status +
                ", accIds=" + accIds +
                ", lastUpdateTime=" + lastUpdateTime + '}';
    }
}
