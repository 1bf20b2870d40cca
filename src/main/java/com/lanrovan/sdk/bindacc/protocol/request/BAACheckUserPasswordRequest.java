/*
 * Wraps one password as a MessagePack message at index 0, marked NotNullable so the template
 * treats it as required; toString prints the value.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 输入用户密码
 *
 */
@Message
public class BAACheckUserPasswordRequest {

    @Index(0)

    @NotNullable
    public String password;

    @Override
    public String toString() {
        return "BAACheckUserPasswordRequest{" +
                "password='" + password + '\'' +
                '}';
    }
}
