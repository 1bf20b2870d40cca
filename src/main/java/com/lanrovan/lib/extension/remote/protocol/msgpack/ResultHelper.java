package com.lanrovan.lib.extension.remote.protocol.msgpack;

import com.lanrovan.lib.extension.remote.SimpleThrowable;

import rx.Observable;

/**
 * Turns a MessagePack result into a stream by its status.
 */
public class ResultHelper {

    /** Success code of {@link ResponseStatus#responseCode}. */
    public static final int SUCCESS = 200;

    /**
     * Emits the result when status says success; otherwise fails with the status text (or a
     * general text when the status or its text is missing).
     */
    public static <T> Observable<T> checkResult(ResponseStatus status, T result) {
        if (status != null && status.responseCode == SUCCESS) {
            return Observable.just(result);
        }
        String info = status == null || status.responseInfo == null || status.responseInfo.isEmpty()
                ? "服务器返回错误" : status.responseInfo;
        return Observable.error(new SimpleThrowable(info));
    }
}
