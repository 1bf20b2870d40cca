package com.quarevan.financial.util;

import java.util.regex.Pattern;

/**
 * Checks of typed text.
 */
public final class MatcherUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    private MatcherUtil() {
    }

    /** True when the text holds at least one Chinese character; null holds none. */
    public static boolean containsChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }
}
