package com.lanrovan.creditguard.protocol.result;

import com.lanrovan.creditguard.protocol.vo.CreditGuardDetail;
import java.util.List;
import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardDetailResult {
    public CGResponseStatus status;
    public List<CreditGuardDetail> creditGuardDetailList;
    public long lastUpdateTime;

    @Override
    public String toString() {
        return "CreditGuardDetailResult{" +
                "status=" + status +
                ", creditGuardDetailList=" + creditGuardDetailList +
                ", lastUpdateTime=" + lastUpdateTime + '}';
    }
}
