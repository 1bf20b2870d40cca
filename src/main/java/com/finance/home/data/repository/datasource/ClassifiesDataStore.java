/*
 * Contract for a source that emits product classification data as ItemBean values.
 */
package com.finance.home.data.repository.datasource;

import com.finance.home.data.entity.product.ItemBean;

import rx.Observable;

public interface ClassifiesDataStore {

    Observable<ItemBean> getClassifies();
}
