package com.finance.home.domain.repository;

import com.finance.home.domain.model.Classify;
import java.util.List;
import rx.Observable;

/**
 * Loads the product categories of the old home.
 */
public interface ProductOldRepository {
    Observable<List<Classify>> loadClassifiesByFlags(boolean skipLoadFlag, boolean memFirst);
}
