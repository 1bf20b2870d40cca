package com.finance.shelf.shelf2.data.repository.datasource.config;

import com.finance.shelf.shelf2.data.net.ConfigApi;
import com.finance.shelf.shelf2.data.repository.datasource.ConfigDataStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigDataFactory {
    private final ConfigApi configApi;

    @Inject
    public ConfigDataFactory(ConfigApi configApi) {
        this.configApi = configApi;
    }

    /**
     * The shelf config has one store: it emits the value kept in memory (if any), then the
     * fetched one, so both flags give it.
     */
    public ConfigDataStore create(boolean useMemCache) {
        return new CacheFirstConfigDataStore(configApi);
    }
}
