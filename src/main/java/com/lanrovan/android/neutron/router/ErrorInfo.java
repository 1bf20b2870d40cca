package com.lanrovan.android.neutron.router;

/** The router's own failures, with their codes. */
public enum ErrorInfo {
    URL_ERROR(1001, "url error"),
    URL_PARAMETER_ERROR(1002, "url parameter error"),
    TARGET_NOT_IMPLEMENT(1003, "target not implemented");

    private final int code;
    private final String message;

    ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
