package com.mitator.frame4open.http.exception;

/** The request itself failed (network, HTTP status, unreadable answer): a code and a message to show. */
public class ApiException extends RuntimeException {
    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage, Throwable cause) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
