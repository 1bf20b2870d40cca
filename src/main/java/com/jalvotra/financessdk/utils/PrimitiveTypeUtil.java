package com.jalvotra.financessdk.utils;

/**
 * Null-safe unboxing of the RPC models' boxed fields: null becomes 0, false or "".
 */
public class PrimitiveTypeUtil {

    public static Integer toInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static Long toLong(Long value) {
        return value == null ? 0L : value;
    }

    public static boolean toBoolean(Boolean value) {
        return value != null && value;
    }

    public static String toStr(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
