/*
 * Generic Gson-decoded envelope with an integer code, an error text and a typed data payload; it
 * reports success through the StateResult interface by checking the code.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.lib.extension.remote.protocol.result.StateResult;

/**
 * 通用 Json 返回结果，code 为 0 表示成功
 *
 */
public class BAABaseResult<T> implements StateResult {

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    @SerializedName("code")
    private int code;

    /**
     * Starts as an empty string, so getError returns "" rather than null when the JSON omits the
     * key.
     */
    @SerializedName("error")
    private String error = "";

    @SerializedName("data")
    private T data;

    /**
     * Only code 0 counts as success; any other value, negative ones included, is a failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * [ 返回所有信息]
     */
    @Override
    public String toString() {
        return "BAABaseResult{code=" + code + ", error='" + error + "', data="
                + data + "}";
    }
}
