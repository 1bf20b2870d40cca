/*
 * Serves product data cache-first by joining the cached stream and the network stream into one
 * sequence, so a subscriber can receive a cached ItemBean followed by a fresh one.
 */
package com.finance.home.data.repository.datasource.productV2;

import com.finance.home.data.cache.volley.ApiCache;
import com.finance.home.data.entity.product.ItemBean;
import com.finance.home.data.net.Api;
import com.finance.home.data.repository.datasource.ClassifiesDataStore;

import rx.Observable;

public class CacheFirstClassifiesDataStore implements ClassifiesDataStore{

    private final Api api;
    private final ApiCache cache;

    /**
     * Package-private, so only code in this package, such as ClassifiesDataFactory, can build one.
     */
    CacheFirstClassifiesDataStore(Api api, ApiCache cache) {
        this.api = api;
        this.cache = cache;
    }

    @Override
    public Observable<ItemBean> getClassifies() {
        // concatDelayError subscribes to the network stream only after the cache stream completes.
        // A cache error is held back until the end instead of cancelling the network fetch.
        return Observable.concatDelayError(cache.getProduct(),api.getProduct());
    }
}
