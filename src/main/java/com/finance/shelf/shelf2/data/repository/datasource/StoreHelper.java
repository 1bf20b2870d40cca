package com.finance.shelf.shelf2.data.repository.datasource;

import com.lanrovan.datacafe.Store;

/**
 * Reads the value a config store keeps in memory, or null when it keeps none.
 */
public final class StoreHelper {
    private StoreHelper() {
    }

    public static <T> T get(Store<T> store) {
        return store == null ? null : store.getCached();
    }

    public static <T> T getCache(Store<T> store) {
        return get(store);
    }
}
