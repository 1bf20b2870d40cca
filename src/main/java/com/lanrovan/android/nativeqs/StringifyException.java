package com.lanrovan.android.nativeqs;

/**
 * Thrown when a JSON value can't be written as a query string.
 */
public class StringifyException extends Exception {
    public StringifyException(String message, Throwable cause) {
        super(message, cause);
    }
}
