/*
 * MessagePack request that names a running login task by tId and may set blockSeconds;
 * BAANbkLoginStatusRequest uses the same two-field layout, and BAANbkLoginSubmitCaptchaRequest
 * puts a captcha between them.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 刷新验证码请求
 *
 */
@Message
public class BAANbkLoginRefreshCaptchaRequest {

    /**
     * 当前任务 id
     */
    @Index(0)

    @NotNullable
    public String tId;

    /**
     * 长轮询时间
     */
    @Index(1)
    @Optional
    public Long blockSeconds;

    @Override
    public String toString() {
        return "BAANbkLoginRefreshCaptchaRequest{" +
                "tId='" + tId + '\'' +
                ", blockSeconds=" + blockSeconds +
                '}';
    }
}
