/*
 * Dagger Factory that returns the "configApi" ApiGenerate. That builder targets the config base
 * URL and needs only the module.
 */
package com.finance.home.presentation.internal.di.module;

import com.lanrovan.android.financelib.http.generate.ApiGenerate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideConfigApiGenerateFactory implements Factory {
    private ApplicationModule module;

    public ApplicationModule_ProvideConfigApiGenerateFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ApplicationModule_ProvideConfigApiGenerateFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideConfigApiGenerateFactory(module);
    }

    @Override
    public Object get() {
        return provideConfigApiGenerate();
    }

    public ApiGenerate provideConfigApiGenerate() {
        // Delegates to provideConfigApiGenerate, which builds a new ApiGenerate per call. A null
        // result throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideConfigApiGenerate(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
