/*
 * Implements ConfigCache by writing each key and value straight to Hawk's key-value storage, with
 * no state of its own.
 */
package com.finance.home.data.cache.config;

import com.orhanobut.hawk.Hawk;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HawkConfigCache implements ConfigCache {

    @Inject
    HawkConfigCache() {
    }

    @Override
    public <T> void put(String key, T value) {
        Hawk.put(key, value);
    }
}
