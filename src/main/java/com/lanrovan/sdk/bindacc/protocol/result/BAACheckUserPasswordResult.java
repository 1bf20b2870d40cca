/*
 * MessagePack reply to a password check that carries only a ResponseStatus at index 0.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 检查用户密码结果
 *
 */

@Message
public class BAACheckUserPasswordResult {

    /**
     * Required status; the result has no other field, so the whole outcome is held here.
     */
    @Index(0)

    @NotNullable
    public ResponseStatus status;

    @Override
    public String toString() {
        return "BAACheckUserPasswordResult{" +
                "status=" + status +
                '}';
    }
}
