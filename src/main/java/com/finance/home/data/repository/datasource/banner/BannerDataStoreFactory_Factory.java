/*
 * Supplies BannerDataStoreFactory instances through the dagger Factory interface. It resolves Api
 * and ApiCache from their providers when get is called, not when this object is built.
 */
package com.finance.home.data.repository.datasource.banner;

import com.finance.home.data.cache.volley.ApiCache;
import com.finance.home.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerDataStoreFactory_Factory implements Factory<BannerDataStoreFactory> {
    private final Provider<Api> apiProvider;

    private final Provider<ApiCache> apiCacheProvider;

    public BannerDataStoreFactory_Factory(Provider<Api> apiProvider, Provider<ApiCache> apiCacheProvider) {
        this.apiProvider = apiProvider;
        this.apiCacheProvider = apiCacheProvider;
    }

    @Override
    public BannerDataStoreFactory get() {
        // No instance is kept here, so each get call asks both providers again and builds a fresh
        // BannerDataStoreFactory.
        return new BannerDataStoreFactory(apiProvider.get(), apiCacheProvider.get());
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static BannerDataStoreFactory_Factory create(Provider<Api> apiProvider, Provider<ApiCache> apiCacheProvider) {
        return new BannerDataStoreFactory_Factory(apiProvider, apiCacheProvider);
    }
}
