/*
 * MessagePack request that sends a captcha for a login task; unlike the status and refresh
 * requests, every field here, tId included, is Optional, so a null task id is still encoded.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 提交验证码请求
 *
 */
@Message
public class BAANbkLoginSubmitCaptchaRequest {

    /**
     * 当前任务 id
     */
    @Index(0)
    @Optional
    public String tId;

    /**
     * 当前验证码
     */
    @Index(1)
    @Optional
    public String captcha;

    /**
     * 长轮询时间
     */
    @Index(2)
    @Optional
    public Long blockSeconds;

    @Override
    public String toString() {
        return "BAANbkLoginSubmitCaptchaRequest{" +
                "tId='" + tId + '\'' +
                ", captcha='" + captcha + '\'' +
                ", blockSeconds=" + blockSeconds +
                '}';
    }
}
