/*
 * Dagger Factory for FundApiCache. It pulls the "fundApi" ApiGenerate from its provider and asks
 * the module to create the cache interface from it. The cache therefore shares the fund base URL
 * with FundApi.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.cache.volley.FundApiCache;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFundApiCacheFactory
        implements Factory {
    private final ApplicationModule module;
    /**
     * Yields the "fundApi"-qualified builder, not the general "api" one.
     */
    private final Provider<ApiGenerate> provider;

    public ApplicationModule_ProvideFundApiCacheFactory(ApplicationModule module, Provider<ApiGenerate> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideFundApiCache();
    }

    public FundApiCache provideFundApiCache() {
        // A null cache from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideFundApiCache(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideFundApiCacheFactory create(ApplicationModule module, Provider<ApiGenerate> provider) {
        return new ApplicationModule_ProvideFundApiCacheFactory(module, provider);
    }
}
