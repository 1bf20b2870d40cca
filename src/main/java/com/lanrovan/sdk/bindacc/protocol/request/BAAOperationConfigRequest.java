/*
 * MessagePack request with a required long at index 0; because it is a primitive, a time that was
 * never set is sent as 0.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 获取账户绑定相关运营 Config
 * <p/>
 * lastUptTime 为上次获取 config 的时间
 *
 */
@Message
public class BAAOperationConfigRequest {

    @Index(0)

    @NotNullable
    public long lastUptTime;

    @Override
    public String toString() {
        return "BAAOperationConfigRequest{" +
                "lastUptTime=" + lastUptTime +
                '}';
    }
}
