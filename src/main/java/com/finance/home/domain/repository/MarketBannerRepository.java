package com.finance.home.domain.repository;

import com.finance.home.domain.model.MarketBanner;
import java.util.List;
import rx.Observable;

/**
 * Loads the market banners of newer users.
 */
public interface MarketBannerRepository {
    Observable<List<MarketBanner>> loadMarketBanners(boolean fromCache);
}
