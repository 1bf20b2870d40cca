/*
 * Reply holding a required status and, optionally, the user's logon records, packed by msgpack as
 * an array in @Index order.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.bindacc.protocol.vo.BAAUserLogonRecord;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 获取用户登陆行为结果
 */
@Message
public class BAAUserLogonTraceResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * Optional: a reply that omits the list unpacks with this null, so callers must check before
     * iterating.
     */
    @Index(1)
    @Optional
    public List<BAAUserLogonRecord> records;

    @Override
    public String toString() {
        return "BAAUserLogonTraceResult{" +
                "status=" + status +
                ", records=" + records +
                '}';
    }
}
