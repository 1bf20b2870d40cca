/*
 * Dagger Factory for the ApiCache binding. It calls the module's provideApiCache with the
 * ApiGenerate held by its provider. get delegates to the typed method, and create is the static
 * way to build the factory.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.cache.volley.ApiCache;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiCacheFactory
        implements Factory {
    private final ApplicationModule module;
    /**
     * Source of the "api"-qualified ApiGenerate, read on every provideApiCache call.
     */
    private final Provider<ApiGenerate> provider;

    public ApplicationModule_ProvideApiCacheFactory(ApplicationModule module, Provider<ApiGenerate> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideApiCache();
    }

    public ApiCache provideApiCache() {
        // A null from the module throws NullPointerException with this message instead of reaching
        // the caller.
        return Preconditions.checkNotNull(module.provideApiCache(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideApiCacheFactory create(ApplicationModule module, Provider<ApiGenerate> provider) {
        return new ApplicationModule_ProvideApiCacheFactory(module, provider);
    }
}
