package com.finance.home.domain.repository;

import com.finance.home.domain.model.FuncStatus;
import rx.Observable;

/**
 * Loads the status of the home functions.
 */
public interface StatusRepository {
    Observable<FuncStatus> loadFuncStatus();
}
