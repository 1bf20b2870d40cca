package com.lanrovan.creditguard.protocol.vo;

import org.msgpack.annotation.Message;

/**
 * One fund movement. assetType: 0 charge, 1 withdraw, 2 repay; assetStatus indexes that type's status texts.
 * Packed by msgpack as an array in field order: add fields only at the end.
 */
@Message
public class TradeDetail {
    public int assetType;
    public int assetStatus;
    public String desc;
    public long tradeMoney;
    public Long tradeTime;

    @Override
    public String toString() {
        return "TradeDetail{" +
                "assetType=" + assetType +
                ", assetStatus=" + assetStatus +
                ", desc=" + desc +
                ", tradeMoney=" + tradeMoney +
                ", tradeTime=" + tradeTime + '}';
    }
}
