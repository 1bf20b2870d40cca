package com.mitator.frame4open.http.exception;

/** The service answered with a result code other than 0. */
public class ResultException extends RuntimeException {
    private final int mResultCode;
    private final String mMessage;

    public ResultException(int resultCode, String message) {
        super(resultCode + " " + message);
        mResultCode = resultCode;
        mMessage = message;
    }

    public int getmResultCode() {
        return mResultCode;
    }

    public String getmMessage() {
        return mMessage;
    }
}
