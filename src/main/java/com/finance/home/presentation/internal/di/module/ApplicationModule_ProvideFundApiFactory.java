/*
 * Dagger Factory for the FundApi service. It hands the "fundApi" ApiGenerate from its provider to
 * the module, which creates the service interface against the fund base URL.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.net.FundApi;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFundApiFactory
        implements Factory {
    private final ApplicationModule module;
    /**
     * Source of the fund-qualified builder, read on every provideFundApi call.
     */
    private final Provider<ApiGenerate> provider;

    public ApplicationModule_ProvideFundApiFactory(ApplicationModule module, Provider<ApiGenerate> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideFundApi();
    }

    public FundApi provideFundApi() {
        // A null service from ApiGenerate.create becomes a NullPointerException here.
        return Preconditions.checkNotNull(module.provideFundApi(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideFundApiFactory create(ApplicationModule module, Provider<ApiGenerate> provider) {
        return new ApplicationModule_ProvideFundApiFactory(module, provider);
    }
}
