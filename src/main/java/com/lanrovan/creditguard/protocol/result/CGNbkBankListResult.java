package com.lanrovan.creditguard.protocol.result;

import com.lanrovan.creditguard.protocol.vo.CGNbkBank;
import java.util.List;
import org.msgpack.annotation.Message;

/**
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class CGNbkBankListResult {
    public CGResponseStatus status;
    public List<CGNbkBank> nbkBanks;
    public long lastUptTime;

    @Override
    public String toString() {
        return "CGNbkBankListResult{" +
                "status=" + status +
                ", nbkBanks=" + nbkBanks +
                ", lastUptTime=" + lastUptTime + '}';
    }
}
