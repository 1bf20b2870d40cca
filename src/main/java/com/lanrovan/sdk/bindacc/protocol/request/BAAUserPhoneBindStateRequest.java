package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Message;

/**
 * 查询用户是否绑定手机号请求; the user is told by the request headers, so it carries no fields.
 */
@Message
public class BAAUserPhoneBindStateRequest {

    @Override
    public String toString() {
        return "BAAUserPhoneBindStateRequest{}";
    }
}
