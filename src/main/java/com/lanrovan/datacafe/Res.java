package com.lanrovan.datacafe;

/**
 * The answer for one config key: code 0 and the data, or an error code and message.
 */
public class Res<T> {
    private final int code;
    private final String error;
    private final T data;

    public Res(int code, String error, T data) {
        this.code = code;
        this.error = error;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
