package com.lanrovan.android.finance.domain.repository;

import com.lanrovan.android.finance.domain.model.Announce;

import rx.Observable;

/**
 * Loads the announcement shown above a finance list.
 */
public interface AnnounceRepository {
    Observable<Announce> announce();
}
