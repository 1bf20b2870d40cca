/*
 * Network-only product data store that returns the Api product stream unchanged, with no cache
 * read or write.
 */
package com.finance.home.data.repository.datasource.productV2;

import com.finance.home.data.entity.product.ItemBean;
import com.finance.home.data.net.Api;
import com.finance.home.data.repository.datasource.ClassifiesDataStore;

import rx.Observable;

public class CloudClassifiesDataStore implements ClassifiesDataStore{

    private final Api api;

    /**
     * Package-private, so ClassifiesDataFactory in this package is the way to obtain one.
     */
    CloudClassifiesDataStore(Api api) {
        this.api = api;
    }

    @Override
    public Observable<ItemBean> getClassifies() {
        return api.getProduct();
    }
}
