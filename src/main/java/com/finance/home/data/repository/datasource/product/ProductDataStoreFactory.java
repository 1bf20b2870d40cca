package com.finance.home.data.repository.datasource.product;

import com.finance.home.data.cache.volley.ApiCache;
import com.finance.home.data.cache.volley.FundApiCache;
import com.finance.home.data.net.Api;
import com.finance.home.data.net.FundApi;
import com.finance.home.data.repository.datasource.ProductDataStore;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory that creates different implementations of {@link ProductDataStore}.
 */
@Singleton
public class ProductDataStoreFactory {

   private final Api api;

   private final ApiCache apiCache;

   private final FundApiCache fundApiCache;

   private final FundApi fundApi;

    /**
     * Construct a factory.
     */
    @Inject
    ProductDataStoreFactory(Api api, ApiCache apiCache, FundApiCache fundApiCache, FundApi fundApi) {
        this.api = api;
        this.apiCache = apiCache;
        this.fundApiCache = fundApiCache;
        this.fundApi = fundApi;
    }

    /**
     * Create a {@link ProductDataStore} depending on the given flag.
     */
    public ProductDataStore createDataStore(boolean refresh) {
        // True gives the store that falls back to cache on failure, false a network-only store.
        // This flag only picks the store; getProductsWithRefresh takes its own flag.
        if (refresh) {
            // Return a data store that falls back to the cache.
            return new CacheFirstProductDataStore(apiCache, api, fundApiCache, fundApi);
        } else {
            // Return the cloud data store.
            return new CloudProductDataStore(api, fundApi);
        }
    }
}
