/*
 * MessagePack reply with a required status and an optional list of BAANbkImportProgress items,
 * each of which names its own entryId.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 导入进度结果
 *
 */
@Message
public class BAANbkImportProgressResult {

    /**
     * Required status at index 0; progresses may be null when the reply omits index 1, so a null
     * list must be handled before iterating.
     */
    @Index(0)

    @NotNullable
    public ResponseStatus status;

    /**
     * 进度
     */
    @Index(1)
    @Optional
    public List<BAANbkImportProgress> progresses;

    @Override
    public String toString() {
        return "BAANbkImportProgressResult{" +
                "status=" + status +
                ", progresses=" + progresses +
                '}';
    }
}
