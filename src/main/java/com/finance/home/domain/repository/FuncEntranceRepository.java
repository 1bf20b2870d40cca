package com.finance.home.domain.repository;

import com.finance.home.domain.model.HomeFunc;
import com.finance.home.domain.model.NewerEntrance;
import java.util.List;
import rx.Observable;

/**
 * Loads the function entrances of old users and the entrance of newer users.
 */
public interface FuncEntranceRepository {
    Observable<List<HomeFunc>> loadHomeFuncs(boolean memFirst);

    Observable<NewerEntrance> loadNewerEntrance();
}
