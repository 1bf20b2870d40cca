/*
 * Loads the product classifies by concatenating the cached result with the remote one, both asked
 * with the same argument 2. The cached item is emitted first, and an error from either source is
 * held until both have finished.
 */
package com.finance.shelf.shelf2.data.repository.datasource.product;

import com.finance.shelf.shelf2.data.cache.ApiCache;
import com.finance.shelf.shelf2.data.entity.ItemBean;
import com.finance.shelf.shelf2.data.net.Api;
import com.finance.shelf.shelf2.data.repository.datasource.ClassifiesDataStore;

import rx.Observable;

/**
 * 缓存优先获取数据
 */

public class CacheFirstClassifiesDataStore implements ClassifiesDataStore {

    private final Api api;
    private final ApiCache apiCache;

    CacheFirstClassifiesDataStore(Api api, ApiCache apiCache) {
        this.api = api;
        this.apiCache = apiCache;
    }

    @Override
    public Observable<ItemBean> loadClassifies() {
        return Observable.concatDelayError(apiCache.getProduct(2),api.getProduct(2));
    }

}
