/*
 * Picks which banner data store a caller gets: one that falls back to ApiCache or one that uses
 * the network only. Both are built from the Api and ApiCache injected once into this singleton.
 */
package com.finance.home.data.repository.datasource.banner;

import com.finance.home.data.cache.volley.ApiCache;
import com.finance.home.data.net.Api;
import com.finance.home.data.repository.datasource.BannerDataStore;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 给外界提供BannerDataStore
 */
@Singleton
public class BannerDataStoreFactory {
    private final Api api;
    private final ApiCache apiCache;

    @Inject
    BannerDataStoreFactory(Api api, ApiCache apiCache) {
        this.api = api;
        this.apiCache = apiCache;
    }

    /**
     * Returns a new store on every call. True gives CacheFirstBannerDataStore, which switches to
     * ApiCache when the request errors. False gives CloudBannerDataStore, which uses Api alone.
     */
    public BannerDataStore createDataStore(boolean fromCache) {
        if (fromCache) {
            return new CacheFirstBannerDataStore(api, apiCache);
        }
        else {
            return new CloudBannerDataStore(api);
        }
    }
}
