package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.finance.shelf.shelf2.data.net.ConfigApi;
import com.lanrovan.datacafe.DataCafe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConfigApiFactory implements Factory<ConfigApi> {
    private final ApplicationModule module;

    private final Provider<DataCafe> dataCafeProvider;

    public ApplicationModule_ProvideConfigApiFactory(ApplicationModule module, Provider<DataCafe> dataCafeProvider) {
        this.module = module;
        this.dataCafeProvider = dataCafeProvider;
    }

    @Override
    public ConfigApi get() {
        return Preconditions.checkNotNull(module.provideConfigApi(dataCafeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideConfigApiFactory create(ApplicationModule module, Provider<DataCafe> dataCafeProvider) {
        return new ApplicationModule_ProvideConfigApiFactory(module, dataCafeProvider);
    }
}
