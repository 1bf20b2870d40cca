package com.lanrovan.android.finance.domain.repository;

import com.lanrovan.android.finance.domain.model.ShelfFunc;

import java.util.List;

import rx.Observable;

/**
 * Loads the function entrances of the shelf; useCache emits the kept ones first.
 */
public interface FuncRepository {
    Observable<List<ShelfFunc>> shelfFuncs(boolean useCache);
}
