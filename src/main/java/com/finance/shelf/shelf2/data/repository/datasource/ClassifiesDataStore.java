package com.finance.shelf.shelf2.data.repository.datasource;

import com.finance.shelf.shelf2.data.entity.ItemBean;

import rx.Observable;

/**
 * Source of the shelf product categories.
 */
public interface ClassifiesDataStore {
    Observable<ItemBean> loadClassifies();
}
