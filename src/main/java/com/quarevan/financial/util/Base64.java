package com.quarevan.financial.util;

/**
 * Base64 of the old request headers.
 */
public final class Base64 {

    private Base64() {
    }

    /** The bytes in standard Base64, on one line. */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
