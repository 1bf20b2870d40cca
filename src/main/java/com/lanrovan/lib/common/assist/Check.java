package com.lanrovan.lib.common.assist;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks.
 */
public class Check {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }
}
