/*
 * Picks the market banner data store for callers and gives both variants the single ConfigApi
 * injected into this singleton.
 */
package com.finance.home.data.repository.datasource.marketNewerBanner;

import com.finance.home.data.net.ConfigApi;
import com.finance.home.data.repository.datasource.MarketBannerDataStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MarketBannerDataStoreFactory {

    private final ConfigApi configApi;

    @Inject
    MarketBannerDataStoreFactory(ConfigApi configApi) {
        this.configApi = configApi;
    }

    /**
     * True gives the store that emits the cached banners before the fetched ones. False gives the
     * fetch-only store, whose errors pass through. A new store is built per call.
     */
    public MarketBannerDataStore createDataStore(boolean fromCache) {
        if (fromCache) {
            return new CacheFirstMarketBannerDataStore(configApi);
        }
        else {
            return new CloudMarketBannerDataStore(configApi);
        }
    }
}
