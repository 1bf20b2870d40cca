/*
 * MessagePack request for logon records. The forward flag is required, while lastUpdateTime and
 * count are boxed Longs that may be null and left out.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 用户登录记录请求
 *
 */
@Message
public class BAAUserLogonTraceRequest {

    /**
     * 是否正序查询
     */
    @Index(0)

    @NotNullable
    public boolean forward;

    /**
     * Optional cursor time at index 1; null when no starting time is given.
     */
    @Index(1)
    @Optional
    public Long lastUpdateTime;

    /**
     * Optional record count at index 2; null leaves it unspecified.
     */
    @Index(2)
    @Optional
    public Long count;

    @Override
    public String toString() {
        return "BAAUserLogonTraceRequest{" +
                "forward=" + forward +
                ", lastUpdateTime=" + lastUpdateTime +
                ", count=" + count +
                '}';
    }
}
