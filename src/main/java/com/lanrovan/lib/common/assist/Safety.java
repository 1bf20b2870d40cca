package com.lanrovan.lib.common.assist;

/**
 * Argument checks.
 */
public class Safety {

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
