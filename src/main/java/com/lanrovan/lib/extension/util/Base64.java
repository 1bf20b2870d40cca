package com.lanrovan.lib.extension.util;

/**
 * Base64 text without line breaks.
 */
public class Base64 {

    public static String encodeToString(byte[] input) {
        return android.util.Base64.encodeToString(input, android.util.Base64.NO_WRAP);
    }
}
