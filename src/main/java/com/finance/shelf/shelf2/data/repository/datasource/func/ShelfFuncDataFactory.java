package com.finance.shelf.shelf2.data.repository.datasource.func;

import com.finance.shelf.shelf2.data.net.ConfigApi;
import com.finance.shelf.shelf2.data.repository.datasource.ShelfFuncDataStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ShelfFuncDataFactory {
    private final ConfigApi configApi;

    @Inject
    public ShelfFuncDataFactory(ConfigApi configApi) {
        this.configApi = configApi;
    }

    /**
     * true gives the store that emits the kept entrances first, false a network-only store.
     */
    public ShelfFuncDataStore create(boolean useCache) {
        if (useCache) {
            return new CacheFirstFuncDataStore(configApi);
        }
        return new CloudFuncDataStore(configApi);
    }
}
