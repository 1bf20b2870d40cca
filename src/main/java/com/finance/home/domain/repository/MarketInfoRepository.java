package com.finance.home.domain.repository;

import com.finance.home.domain.model.MarketInfo;
import rx.Observable;

/**
 * Loads the newer-user welfare of the market.
 */
public interface MarketInfoRepository {
    Observable<MarketInfo> loadMarketInfo();
}
