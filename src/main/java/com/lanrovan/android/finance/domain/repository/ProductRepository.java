package com.lanrovan.android.finance.domain.repository;

import com.lanrovan.android.finance.domain.model.Classify;

import java.util.List;

import rx.Observable;

/**
 * Loads the product categories of a finance list.
 */
public interface ProductRepository {
    Observable<List<Classify>> loadClassifies(boolean purge);
}
