package com.lanrovan.android.trinityinterface;

/**
 * An error of a config SDK call: a code and a message.
 */
public class TrinityError {
    private final int code;
    private final String message;

    public TrinityError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "TrinityError{code=" + code + ", message='" + message + "'}";
    }
}
