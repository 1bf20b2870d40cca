package com.quavovia.util;

/**
 * Standard Base64 (no line breaks) for the user name headers.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
