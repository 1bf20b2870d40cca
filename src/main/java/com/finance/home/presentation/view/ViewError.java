package com.finance.home.presentation.view;

/**
 * An error to show in a home list: the message for the user and its code as detail.
 */
public class ViewError {
    private final String message;
    private final int detail;

    public ViewError(String message, int detail) {
        this.message = message;
        this.detail = detail;
    }

    public String getMessage() {
        return message;
    }

    public int getDetail() {
        return detail;
    }
}
