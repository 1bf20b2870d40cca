/*
 * Builds log tags as the prefix, an underscore and a name taken from the argument: a class gives
 * its simple name, a string is used as is, null gives an empty name, and any other object gives
 * its class name with "@" and its hash.
 */
package com.alibaba.sdk.android.logger.dispatch;

import unnamed.StringUtils;

/**
 * 格式化TAG
 */
public class LogTagFormatter {

    private String prefix;

    public LogTagFormatter(String prefix) {
        this.prefix = prefix;
        // A null prefix becomes "default", so formatTag never receives a null prefix.
        if (prefix == null) {
            this.prefix = "default";
        }
    }

    public String formatTag(Object t) {
        String tag = "";
        if (t == null) {
            tag = "";
        } else if (t instanceof Class<?>) {
            Class<?> type = (Class<?>) t;
            tag = type.getSimpleName();
        } else if (t instanceof String) {
            tag = (String) t;
        } else {
            Class<?> type = t.getClass();

            // For an object of class Foo with hash 42 the name part is "Foo@42".
            tag = type.getSimpleName() + "@" + t.hashCode();
        }
        return StringUtils.concat3(prefix, "_", tag);
    }
}
