package com.finance.home.domain.repository;

import com.finance.home.domain.model.Banner;
import java.util.List;
import rx.Observable;

/**
 * Loads the home banners; memFirst tries the cache when the network fails.
 */
public interface BannerRepository {
    Observable<List<Banner>> loadBanners(boolean memFirst);
}
