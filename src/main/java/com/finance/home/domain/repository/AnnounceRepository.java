package com.finance.home.domain.repository;

import com.finance.home.domain.model.Announce;
import rx.Observable;

/**
 * Loads the home announcement.
 */
public interface AnnounceRepository {
    Observable<Announce> loadAnnounce();
}
