package com.lanrovan.datacafe;

/**
 * Key-value store of config values: a(key) reads, a(key, value) writes.
 */
public interface Cache {
    Object a(String key);

    void a(String key, Object value);
}
