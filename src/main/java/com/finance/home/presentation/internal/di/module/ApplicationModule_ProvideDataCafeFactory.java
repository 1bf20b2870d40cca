/*
 * Dagger Factory for DataCafe. It obtains the OkHttpClient from its provider and lets the module
 * build DataCafe on it, with the config base URL and a user-derived cache key.
 */
package com.finance.home.presentation.internal.di.module;

import com.lanrovan.datacafe.DataCafe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideDataCafeFactory
        implements Factory {
    private final ApplicationModule module;
    /**
     * Supplies the OkHttpClient whose 3-second timeouts DataCafe inherits.
     */
    private final Provider<OkHttpClient> provider;

    public ApplicationModule_ProvideDataCafeFactory(ApplicationModule module, Provider<OkHttpClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideDataCafe();
    }

    public DataCafe provideDataCafe() {
        // Each call builds a new DataCafe and recomputes the cache key. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideDataCafe(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideDataCafeFactory create(ApplicationModule module, Provider<OkHttpClient> provider) {
        return new ApplicationModule_ProvideDataCafeFactory(module, provider);
    }
}
