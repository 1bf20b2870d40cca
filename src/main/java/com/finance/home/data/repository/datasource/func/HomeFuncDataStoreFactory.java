/*
 * Chooses the home function-entry data store for callers and hands both variants the one ConfigApi
 * injected into this singleton.
 */
package com.finance.home.data.repository.datasource.func;

import com.finance.home.data.net.ConfigApi;
import com.finance.home.data.repository.datasource.HomeFuncDataStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HomeFuncDataStoreFactory {
    private final ConfigApi configApi;
    @Inject
    HomeFuncDataStoreFactory(ConfigApi configApi){
        this.configApi = configApi;
    }
    /**
     * True gives the store that emits the cached config before the fetched one. False gives the
     * fetch-only store that falls back to the cache on error. A new store is built per call.
     */
    public HomeFuncDataStore createDataStore(boolean fromCache) {
        if (fromCache) {
            return new CacheFirstFuncDataStore(configApi);
        }
        else {
            return new CloudFuncDataStore(configApi);
        }
    }
}
