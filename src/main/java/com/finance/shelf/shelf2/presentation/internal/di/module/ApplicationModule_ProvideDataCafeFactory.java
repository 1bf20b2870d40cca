package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.lanrovan.datacafe.DataCafe;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDataCafeFactory implements Factory<DataCafe> {
    private final ApplicationModule module;

    private final Provider<OkHttpClient> clientProvider;

    public ApplicationModule_ProvideDataCafeFactory(ApplicationModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public DataCafe get() {
        return Preconditions.checkNotNull(module.provideDataCafe(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideDataCafeFactory create(ApplicationModule module, Provider<OkHttpClient> clientProvider) {
        return new ApplicationModule_ProvideDataCafeFactory(module, clientProvider);
    }
}
