package com.lanrovan.lib.extension.util;

import java.util.Collection;
import java.util.List;

/**
 * Null- and bounds-safe collection helpers.
 */
public class StrongUtils {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /** The item at index, or null when the list is null or the index is out of range. */
    public static <T> T get(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
}
