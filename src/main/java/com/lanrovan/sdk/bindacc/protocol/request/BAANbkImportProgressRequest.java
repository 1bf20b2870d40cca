/*
 * MessagePack request for the import progress of several entries at once: the id list at index 0
 * is required, while blockSeconds at index 1 is a boxed Long so it can stay null and be left out
 * as Optional.
 */
package com.lanrovan.sdk.bindacc.protocol.request;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 同步子账户进度请求
 *
 */
@Message
public class BAANbkImportProgressRequest {

    /**
     * 子账户 id 列表
     */
    @Index(0)

    @NotNullable
    public List<Long> entryIds;

    /**
     * 长轮询等待时间
     */
    @Index(1)
    @Optional
    public Long blockSeconds;

    @Override
    public String toString() {
        return "BAANbkImportProgressRequest{" +
                "entryIds=" + entryIds +
                ", blockSeconds=" + blockSeconds +
                '}';
    }
}
