/*
 * Supplies the newer market banners from the remote config fetch alone, with no cached value and
 * no fallback.
 */
package com.finance.home.data.repository.datasource.marketNewerBanner;

import com.finance.home.data.entity.MarketBannersBean;
import com.finance.home.data.net.ConfigApi;
import com.finance.home.data.repository.datasource.MarketBannerDataStore;
import com.finance.home.data.repository.datasource.RxConfigCallbackWrapper;

import rx.Observable;

public class CloudMarketBannerDataStore implements MarketBannerDataStore{

    private final ConfigApi configApi;

    CloudMarketBannerDataStore(ConfigApi configApi) {
        this.configApi = configApi;
    }

    @Override
    public Observable<MarketBannersBean> getMarketBanners() {
        RxConfigCallbackWrapper<MarketBannersBean> configCallback = new RxConfigCallbackWrapper<>();
        // The fetch is triggered when getMarketBanners runs. The returned observable carries
        // whatever the callback reports, and errors reach subscribers unchanged.
        configApi.getNewerMarketBanners().fetch(configCallback);
        return configCallback.asObservable();
    }
}
