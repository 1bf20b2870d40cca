// Stand-in for the Alibaba tbrest library (not served by any registry): the members the app calls.
package com.alibaba.sdk.android.tbrest.utils;

public class MD5Utils {
    /** Lower-case hex, two digits a byte. */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
