/*
 * Request naming one entry by id, annotated for both encodings: Gson writes it under the key
 * entryId and MessagePack puts it at index 0, so the same object can be sent either way.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 停用子账户请求
 *
 */
@Message
public class BAANbkEntryDisableRequest {

    /**
     * 子账户 id
     */
    @SerializedName("entryId")
    @Index(0)

    @NotNullable
    public long entryId;

    @Override
    public String toString() {
        return "BAANbkEntryDisableRequest{" +
                "entryId=" + entryId +
                '}';
    }
}
