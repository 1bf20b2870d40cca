package com.quarevan.financial.util;

/**
 * Text helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The text cut to its first max characters followed by suffix when it is longer than max;
     * shorter text and null come back as they are.
     */
    public static String ellipsize(String text, int max, String suffix) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + suffix;
    }
}
