package com.finance.shelf.shelf2.data.repository.datasource.product;

import com.finance.shelf.shelf2.data.cache.ApiCache;
import com.finance.shelf.shelf2.data.net.Api;
import com.finance.shelf.shelf2.data.repository.datasource.ClassifiesDataStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClassifiesDataFactory {
    private final Api api;

    private final ApiCache cache;

    @Inject
    public ClassifiesDataFactory(Api api, ApiCache cache) {
        this.api = api;
        this.cache = cache;
    }

    /**
     * true gives a store that emits the cache and then the network; false a network-only store.
     * Each call builds a new store.
     */
    public ClassifiesDataStore create(boolean useMemCache) {
        if (useMemCache) {
            return new CacheFirstClassifiesDataStore(api, cache);
        }
        return new CloudClassifiesDataStore(api);
    }
}
