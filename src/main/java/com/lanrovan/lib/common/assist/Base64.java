package com.lanrovan.lib.common.assist;

/**
 * Base64 over android.util.Base64; flags are android.util.Base64 flags.
 */
public class Base64 {

    public static byte[] decode(String input, int flags) {
        return android.util.Base64.decode(input, flags);
    }

    public static byte[] encode(byte[] input, int flags) {
        return android.util.Base64.encode(input, flags);
    }
}
