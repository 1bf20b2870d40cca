package com.lanrovan.datacafe.config;

/**
 * Reads and writes the cached value of one config key.
 */
public abstract class CacheProvider<T> {
    /** The cached value, or null. */
    public abstract T get();

    /** Caches value and returns what was cached. */
    public abstract T store(T value);
}
