package com.finance.home.domain.repository;

import com.finance.home.domain.model.Classify;
import java.util.List;
import rx.Observable;

/**
 * Loads the product categories of the home: finance products and fund products.
 */
public interface ProductRepository {
    Observable<List<Classify>> loadClassifiesByFlagPair(boolean skipLoadFlag, boolean memFirst);

    Observable<List<Classify>> loadClassifies(boolean memFirst);
}
