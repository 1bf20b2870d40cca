package com.lanrovan.creditguard.protocol.result;

import com.lanrovan.creditguard.protocol.vo.DepositBank;
import java.util.List;
import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class DepositBankListResult {
    public CGResponseStatus status;
    public List<DepositBank> depositBanks;
    public long lastUpdateTime;

    @Override
    public String toString() {
        return "DepositBankListResult{" +
                "status=" + status +
                ", depositBanks=" + depositBanks +
                ", lastUpdateTime=" + lastUpdateTime + '}';
    }
}
