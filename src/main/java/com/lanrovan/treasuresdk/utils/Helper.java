package com.lanrovan.treasuresdk.utils;

/**
 * Small helpers of the service window's requests.
 */
public class Helper {

    private Helper() {
    }

    /** null becomes "", so query strings and headers never carry "null". */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }
}
