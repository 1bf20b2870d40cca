/*
 * Backs Hawk's Storage with the MMKV instance named finance-app and stores each value as its
 * String.valueOf text, so a null value becomes the text null. get returns the stored string cast
 * to T, or null when the key is missing. delete and deleteAll always report true.
 */
package com.quarevan.financial.storage;

import com.orhanobut.hawk.Storage;
import com.tencent.mmkv.MMKV;

public class HawkMMKVStorage implements Storage {

    private final MMKV mmkv = MMKV.mmkvWithID("finance-app");

    @Override
    public <T> boolean put(String key, T value) {
        return mmkv.encode(key, String.valueOf(value));
    }

    @Override
    public <T> T get(String key) {
        //noinspection unchecked
        return (T) mmkv.decodeString(key, null);
    }

    @Override
    public boolean delete(String key) {
        mmkv.removeValueForKey(key);
        return true;
    }

    @Override
    public boolean deleteAll() {
        mmkv.clearAll();
        return true;
    }

    @Override
    public long count() {
        return mmkv.count();
    }

    @Override
    public boolean contains(String key) {
        return mmkv.containsKey(key);
    }
}
