package com.finance.shelf.shelf2.data.repository.datasource.product;

import com.finance.shelf.shelf2.data.entity.ItemBean;
import com.finance.shelf.shelf2.data.net.Api;
import com.finance.shelf.shelf2.data.repository.datasource.ClassifiesDataStore;

import rx.Observable;

/**
 * Network-only store. It never reads ApiCache.
 */
public class CloudClassifiesDataStore implements ClassifiesDataStore {
    private final Api api;

    CloudClassifiesDataStore(Api api) {
        this.api = api;
    }

    @Override
    public Observable<ItemBean> loadClassifies() {
        return api.getProduct(2);
    }
}
