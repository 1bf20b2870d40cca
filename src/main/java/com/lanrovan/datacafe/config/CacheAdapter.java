package com.lanrovan.datacafe.config;

import com.lanrovan.datacafe.Cache;

/**
 * Adapts keys and values on their way into and out of a Cache: a(cache, key) gives the key used
 * in the cache, a(cache, value) the value to store, b(cache, value) the value read back.
 */
public interface CacheAdapter<T> {
    String a(Cache cache, String key);

    T a(Cache cache, T value);

    T b(Cache cache, T value);
}
