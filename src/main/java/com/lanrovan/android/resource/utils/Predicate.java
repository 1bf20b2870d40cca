/*
 * Single-method test that ListUtils uses to select list elements.
 */
package com.lanrovan.android.resource.utils;

public interface Predicate<T> {
    boolean test(T t);
}
