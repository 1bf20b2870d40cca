package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.finance.shelf.shelf2.data.cache.ApiCache;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiCacheFactory implements Factory<ApiCache> {
    private final ApplicationModule module;

    private final Provider<ApiGenerate> apiGenerateProvider;

    public ApplicationModule_ProvideApiCacheFactory(ApplicationModule module, Provider<ApiGenerate> apiGenerateProvider) {
        this.module = module;
        this.apiGenerateProvider = apiGenerateProvider;
    }

    @Override
    public ApiCache get() {
        return Preconditions.checkNotNull(module.provideApiCache(apiGenerateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideApiCacheFactory create(ApplicationModule module, Provider<ApiGenerate> apiGenerateProvider) {
        return new ApplicationModule_ProvideApiCacheFactory(module, apiGenerateProvider);
    }
}
