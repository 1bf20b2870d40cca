// Stand-in for the Alibaba tbrest library (not served by any registry): the members the app calls.
// The library's own built-in key is not known; this stand-in runs RC4 with a key of its own.
package com.alibaba.sdk.android.tbrest.utils;

public class RC4 {
    private static final byte[] STAND_IN_KEY = "stand-in-rc4-key".getBytes();

    public static byte[] rc4(byte[] data) {
        if (data == null) {
            return null;
        }
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (STAND_IN_KEY[i % STAND_IN_KEY.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int k = 0, i = 0, j = 0; k < data.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[k] = (byte) (data[k] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
