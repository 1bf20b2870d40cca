package com.lanrovan.creditguard.protocol.result;

import com.lanrovan.creditguard.protocol.vo.TradeDetail;
import java.util.List;
import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CreditGuardTradeDetailResult {
    public CGResponseStatus status;
    public List<TradeDetail> tradeDetail;
    public Long lastUpdateTime;

    @Override
    public String toString() {
        return "CreditGuardTradeDetailResult{" +
                "status=" + status +
                ", tradeDetail=" + tradeDetail +
                ", lastUpdateTime=" + lastUpdateTime + '}';
    }
}
