/*
 * MessagePack reply describing a login's state: a required status plus an optional task id, entry
 * id and verification step. Each optional field is a reference type, so an absent field decodes to
 * null, including entryId, which is a boxed Long.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkLoginVerification;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银登录状态结果
 *
 */
@Message
public class BAANbkLoginStatusResult {

    /**
     * Required status at index 0; any of the other three indexes may be missing.
     */
    @Index(0)

    @NotNullable
    public ResponseStatus status;

    /**
     * 任务 id
     */
    @Index(1)
    @Optional
    public String taskId;

    /**
     * 网银子账号 id
     */
    @Index(2)
    @Optional
    public Long entryId;

    /**
     * 短信、图片验证码等需要用户操作的验证信息
     */
    @Index(3)
    @Optional
    public BAANbkLoginVerification verification;

    @Override
    public String toString() {
        return "BAANbkLoginStatusResult{" +
                "status=" + status +
                ", taskId='" + taskId + '\'' +
                ", entryId=" + entryId +
                ", verification=" + verification +
                '}';
    }
}
