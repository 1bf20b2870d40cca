/*
 * MessagePack request holding the last update time at index 0, marked NotNullable; as a primitive
 * long, it is sent as 0 when never assigned.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 银行列表请求
 *
 */
@Message
public class BAANbkBankListRequest {

    /**
     * 最后更新时间
     */
    @Index(0)

    @NotNullable
    public long lastUpdateTime;

    @Override
    public String toString() {
        return "BAANbkBankListRequest{" +
                "lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
