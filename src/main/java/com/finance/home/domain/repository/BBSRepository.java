package com.finance.home.domain.repository;

import com.finance.home.domain.model.Headline;
import rx.Observable;

/**
 * Loads the forum headline of the home.
 */
public interface BBSRepository {
    Observable<Headline> loadHeadline();
}
