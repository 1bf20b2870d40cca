/*
 * MessagePack item that gives one entry's import progress: a required percentage, an optional
 * message, a required integer status and the entry id.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 子账号导入进度
 *
 */
@Message
public class BAANbkImportProgress {

    /**
     * Required int at index 0; as a primitive it always decodes to a number and is never null.
     */
    @Index(0)

    @NotNullable
    public int processPercent;

    @Index(1)
    @Optional
    public String message;

    /**
     * Integer status code at index 2, separate from the ResponseStatus of the enclosing result.
     */
    @Index(2)

    @NotNullable
    public int status;

    /**
     * 子帐号 id
     */
    @Index(3)

    @NotNullable
    public long entryId;

    @Override
    public String toString() {
        return "BAANbkImportProgress{" +
                "processPercent=" + processPercent +
                ", message='" + message + '\'' +
                ", status=" + status +
                ", entryId=" + entryId +
                '}';
    }
}
