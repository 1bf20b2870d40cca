package com.finance.shelf.shelf2.data.repository.datasource;

import com.finance.shelf.data.entity.OldEntranceConfigBean;

import rx.Observable;

/**
 * Source of the shelf function entrances.
 */
public interface ShelfFuncDataStore {
    Observable<OldEntranceConfigBean> fetchEntranceConfigs();
}
