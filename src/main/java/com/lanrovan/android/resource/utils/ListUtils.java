/*
 * Helpers that search a list with a Predicate; anyMatch is built on find.
 */
package com.lanrovan.android.resource.utils;

import java.util.List;

public class ListUtils {

    /**
     * Returns the first element that passes the test, or null for a null or empty list or when
     * nothing passes.
     */
    public static <T> T find(List<T> list, Predicate<T> predicate) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (T t : list) {
            if (predicate.test(t)) {
                return t;
            }
        }
        return null;
    }

    public static <T> boolean anyMatch(List<T> list, Predicate<T> predicate) {
        // Because this only checks that find returned a non-null value, a list whose only match is
        // a null element reports false.
        return find(list, predicate) != null;
    }
}
