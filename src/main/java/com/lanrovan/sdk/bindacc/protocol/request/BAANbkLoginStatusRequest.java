/*
 * MessagePack request that polls the state of a login task, identified by tId.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银登录获取状态
 *
 */
@Message
public class BAANbkLoginStatusRequest {

    /**
     * Required task id at index 0; blockSeconds after it is a boxed Long, so it can stay null and
     * be omitted.
     */
    @Index(0)

    @NotNullable
    public String tId;

    /**
     * 长轮询等待时间
     */
    @Index(1)
    @Optional
    public Long blockSeconds;

    @Override
    public String toString() {
        return "BAANbkLoginStatusRequest{" +
                "tId='" + tId + '\'' +
                ", blockSeconds=" + blockSeconds +
                '}';
    }
}
