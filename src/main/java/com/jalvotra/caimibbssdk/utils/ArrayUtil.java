/*
 * Treats a null byte array the same as one of length zero.
 */
package com.jalvotra.caimibbssdk.utils;

public class ArrayUtil {
    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }
}
