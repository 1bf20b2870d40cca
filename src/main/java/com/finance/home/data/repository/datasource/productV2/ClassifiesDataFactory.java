/*
 * Picks a product data store on each call: cache-then-network or network-only. Each store is built
 * fresh around the Api and ApiCache injected here.
 */
package com.finance.home.data.repository.datasource.productV2;

import com.finance.home.data.cache.volley.ApiCache;
import com.finance.home.data.net.Api;
import com.finance.home.data.repository.datasource.ClassifiesDataStore;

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
     * True gives the store that reads the cache before the network; false skips the cache entirely
     * and uses only the Api.
     */
    public ClassifiesDataStore createDataStore(boolean cacheFirst) {
        if (cacheFirst) {
            return new CacheFirstClassifiesDataStore(api, cache);
        } else {
            return new CloudClassifiesDataStore(api);
        }
    }
}
