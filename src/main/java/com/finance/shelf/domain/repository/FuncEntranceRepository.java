package com.finance.shelf.domain.repository;

import com.finance.shelf.domain.model.ShelfFunc;

import java.util.List;

import rx.Observable;

/**
 * The function entrances of the shelf list; useCache lets the last loaded entrances answer.
 */
public interface FuncEntranceRepository {
    Observable<List<ShelfFunc>> getFuncEntrances(boolean useCache);
}
