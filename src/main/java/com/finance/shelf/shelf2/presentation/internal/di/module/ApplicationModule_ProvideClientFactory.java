package com.finance.shelf.shelf2.presentation.internal.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideClientFactory implements Factory<OkHttpClient> {
    private final ApplicationModule module;


    public ApplicationModule_ProvideClientFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(module.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideClientFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideClientFactory(module);
    }
}
