/*
 * MessagePack request with one Optional string, type, at index 0; leaving it null sends the
 * request without naming a key type.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 登录公钥请求
 *
 */
@Message
public class BAANbkPublicKeyRequest {

    /**
     * 指定公钥类型
     */
    @Index(0)
    @Optional
    public String type;

    @Override
    public String toString() {
        return "BAANbkPublicKeyRequest{" +
                "type='" + type + '\'' +
                '}';
    }
}
