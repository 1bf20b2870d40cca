/*
 * Builds HomeFuncDataStoreFactory through the dagger Factory interface, taking ConfigApi from its
 * provider each time get is called.
 */
package com.finance.home.data.repository.datasource.func;

import com.finance.home.data.net.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFuncDataStoreFactory_Factory implements Factory<HomeFuncDataStoreFactory> {
    private final Provider<ConfigApi> configApiProvider;

    public HomeFuncDataStoreFactory_Factory(Provider<ConfigApi> configApiProvider) {
        this.configApiProvider = configApiProvider;
    }

    @Override
    public HomeFuncDataStoreFactory get() {
        // No instance is cached here, so every call creates a new factory object with the
        // provider's current value.
        return new HomeFuncDataStoreFactory(configApiProvider.get());
    }

    /**
     * Static counterpart of the constructor that wraps the given provider.
     */
    public static HomeFuncDataStoreFactory_Factory create(Provider<ConfigApi> configApiProvider) {
        return new HomeFuncDataStoreFactory_Factory(configApiProvider);
    }
}
