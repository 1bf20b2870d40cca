/*
 * Reply to a query on whether the user has bound a phone number: a required status, then an
 * optional flag and phone, packed in @Index order.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 用户是否绑定手机号结果类
 */
@Message
public class BAAUserPhoneBindStateResult {
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * A boxed Boolean, so an absent value stays null and is distinct from false.
     */
    @Index(1)
    @Optional
    public Boolean isBind;

    @Index(2)
    @Optional
    public String associatedPhone;

    @Override
    public String toString() {
        return "BAAUserPhoneBindStateResult{" +
                "status=" + status +
                ", isBind=" + isBind +
                ", associatedPhone='" + associatedPhone + '\'' +
                '}';
    }
}
