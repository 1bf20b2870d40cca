/*
 * MessagePack request with one required long, lastUptTime, at index 0; because it is a primitive,
 * an unset value is sent as 0 rather than left out.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 淘宝信息请求
 *
 */
@Message
public class BAANBKTaobaoInfoRequest {

    @Index(0)

    @NotNullable
    public long lastUptTime;

    @Override
    public String toString() {
        return "BAANBKTaobaoInfoRequest{" +
                "lastUptTime=" + lastUptTime +
                '}';
    }
}
