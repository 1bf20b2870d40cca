/*
 * Dagger Factory for ConfigApi. It takes a DataCafe from its provider and lets the module create
 * the ConfigApi from it. Building the DataCafe pulls in the OkHttpClient and the user cache key.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.net.ConfigApi;
import com.lanrovan.datacafe.DataCafe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConfigApiFactory implements Factory {
    private final ApplicationModule module;
    /**
     * Supplies the DataCafe instance, read on every provideConfigApi call.
     */
    private final Provider<DataCafe> provider;

    public ApplicationModule_ProvideConfigApiFactory(ApplicationModule module, Provider<DataCafe> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideConfigApi();
    }

    public ConfigApi provideConfigApi() {
        // A null ConfigApi from DataCafe is turned into a NullPointerException here.
        return Preconditions.checkNotNull(module.provideConfigApi(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideConfigApiFactory create(ApplicationModule module, Provider<DataCafe> provider) {
        return new ApplicationModule_ProvideConfigApiFactory(module, provider);
    }
}
