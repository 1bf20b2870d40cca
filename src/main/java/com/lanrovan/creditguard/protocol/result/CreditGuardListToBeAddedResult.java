package com.lanrovan.creditguard.protocol.result;

import com.lanrovan.creditguard.protocol.vo.CreditGuardListToBeAdded;
import java.util.List;
import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardListToBeAddedResult {
    public CGResponseStatus status;
    public List<CreditGuardListToBeAdded> creditGuardListToBeAdded;
    public long lastUpdateTime;

    @Override
    public String toString() {
        return "CreditGuardListToBeAddedResult{" +
                "status=" + status +
                ", creditGuardListToBeAdded=" + creditGuardListToBeAdded +
                ", lastUpdateTime=" + lastUpdateTime + '}';
    }
}
