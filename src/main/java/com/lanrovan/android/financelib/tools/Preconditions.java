package com.lanrovan.android.financelib.tools;

public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Returns reference, or throws NullPointerException with message when it is null.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
