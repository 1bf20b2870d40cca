package com.lanrovan.android.thunder.exception;

/**
 * A download that can't succeed however often it is retried (missing file, no space, bad target).
 */
public class InvalidRequestException extends RuntimeException {
    public InvalidRequestException(String message) {
        super(message);
    }
}
