/*
 * Abstracts storing a value of any type under a string key.
 */
package com.finance.home.data.cache.config;

public interface ConfigCache {
    <T> void put(String key, T value);
}
