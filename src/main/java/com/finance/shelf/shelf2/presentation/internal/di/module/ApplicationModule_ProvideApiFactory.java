package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.finance.shelf.shelf2.data.net.Api;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiFactory implements Factory<Api> {
    private final ApplicationModule module;

    private final Provider<ApiGenerate> apiGenerateProvider;

    public ApplicationModule_ProvideApiFactory(ApplicationModule module, Provider<ApiGenerate> apiGenerateProvider) {
        this.module = module;
        this.apiGenerateProvider = apiGenerateProvider;
    }

    @Override
    public Api get() {
        return Preconditions.checkNotNull(module.provideApi(apiGenerateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideApiFactory create(ApplicationModule module, Provider<ApiGenerate> apiGenerateProvider) {
        return new ApplicationModule_ProvideApiFactory(module, apiGenerateProvider);
    }
}
