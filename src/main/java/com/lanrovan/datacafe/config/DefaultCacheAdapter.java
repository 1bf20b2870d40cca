package com.lanrovan.datacafe.config;

import com.lanrovan.datacafe.Cache;

/**
 * Keeps keys and values as they are.
 */
public class DefaultCacheAdapter<T> implements CacheAdapter<T> {
    @Override
    public String a(Cache cache, String key) {
        return key;
    }

    @Override
    public T a(Cache cache, T value) {
        return value;
    }

    @Override
    public T b(Cache cache, T value) {
        return value;
    }
}
