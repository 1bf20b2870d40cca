/*
 * Dagger Factory for the Api service. It passes the ApiGenerate from its provider into the
 * module's provideApi and returns the result. get simply forwards to that typed method.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.net.Api;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiFactory implements Factory {
    private final ApplicationModule module;
    /**
     * Yields the "api"-qualified builder each time provideApi runs.
     */
    private final Provider<ApiGenerate> provider;

    public ApplicationModule_ProvideApiFactory(ApplicationModule module, Provider<ApiGenerate> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideApi();
    }

    public Api provideApi() {
        // A null Api from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideApi(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideApiFactory create(ApplicationModule module, Provider<ApiGenerate> provider) {
        return new ApplicationModule_ProvideApiFactory(module, provider);
    }
}
