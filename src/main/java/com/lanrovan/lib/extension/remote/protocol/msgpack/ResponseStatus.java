package com.lanrovan.lib.extension.remote.protocol.msgpack;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Status part of a MessagePack response; 200 means success.
 */
@Message
public class ResponseStatus {

    @Index(0)
    @NotNullable
    public int responseCode;

    @Index(1)
    @Optional
    public String responseInfo;

    @Override
    public String toString() {
        return "ResponseStatus{responseCode=" + responseCode + ", responseInfo='" + responseInfo + "'}";
    }
}
