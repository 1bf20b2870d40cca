package com.lanvilio.chinapay.other;

import android.util.Base64;

/** Base64 with android.util.Base64 flags. */
public class Base64Util {
    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        return Base64.decode(input, flags);
    }
}
