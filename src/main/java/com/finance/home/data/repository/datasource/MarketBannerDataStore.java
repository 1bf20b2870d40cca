/*
 * Contract for a source that emits all market banners together in one MarketBannersBean.
 */
package com.finance.home.data.repository.datasource;

import com.finance.home.data.entity.MarketBannersBean;

import rx.Observable;

public interface MarketBannerDataStore {

    Observable<MarketBannersBean> getMarketBanners();
}
