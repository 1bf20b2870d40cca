package com.lanrovan.lib.extension.remote;

/**
 * An error whose message is meant for the user.
 */
public class SimpleThrowable extends Exception {

    public SimpleThrowable(String message) {
        super(message);
    }
}
