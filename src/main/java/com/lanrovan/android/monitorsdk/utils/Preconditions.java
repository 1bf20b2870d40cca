/*
 * Static argument, null and state checks that return quietly when the condition holds and
 * otherwise pass the message to a helper.
 */
package com.lanrovan.android.monitorsdk.utils;

import unnamed.ApiResponseHandler;
import unnamed.Logger2;

public class Preconditions {
    private Preconditions() {
        // Throws even when reached through reflection, so no instance can exist.
        throw new AssertionError("No instances");
    }

    public static void checkArgument(boolean expression, String message) {
        if (expression) return;
        Logger2.throwIllegalArgument(message);
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            ApiResponseHandler.throwNullPointer(message);
            // Reached only if the helper returns instead of throwing.
            return null;
        }
        return reference;
    }

    public static void checkState(boolean expression, String message) {
        if (expression) return;
        ApiResponseHandler.throwIllegalState(message);
    }

}
