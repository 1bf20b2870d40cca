package com.lanrovan.creditguard.protocol.result;

import com.lanrovan.creditguard.protocol.vo.Finance;
import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardLicaiResult {
    public CGResponseStatus status;
    public Finance finance;
    public long lastUpdateTime;

    @Override
    public String toString() {
        return "CreditGuardLicaiResult{" +
                "status=" + status +
                ", finance=" + finance +
                ", lastUpdateTime=" + lastUpdateTime + '}';
    }
}
