/*
 * Dagger Factory that binds ConfigCache. It fetches a HawkConfigCache from its provider and
 * returns it through the module as the interface type. Callers then see only ConfigCache.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.cache.config.ConfigCache;
import com.finance.home.data.cache.config.HawkConfigCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConfigCacheFactory implements Factory {
    private final ApplicationModule module;
    /**
     * Supplies the concrete HawkConfigCache, which Dagger must know how to build.
     */
    private final Provider<HawkConfigCache> provider;

    public ApplicationModule_ProvideConfigCacheFactory(ApplicationModule module, Provider<HawkConfigCache> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideConfigCache();
    }

    public ConfigCache provideConfigCache() {
        // The module returns its argument unchanged, so a null here comes from the HawkConfigCache
        // provider. That null throws NullPointerException.
        return Preconditions.checkNotNull(module.provideConfigCache(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideConfigCacheFactory create(ApplicationModule module, Provider<HawkConfigCache> provider) {
        return new ApplicationModule_ProvideConfigCacheFactory(module, provider);
    }
}
