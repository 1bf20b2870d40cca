/*
 * Dagger Factory that returns the module's "api" ApiGenerate. It has no dependencies, so only the
 * module is held.
 */
package com.finance.home.presentation.internal.di.module;

import com.lanrovan.android.financelib.http.generate.ApiGenerate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApiGenerateFactory
        implements Factory {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApiGenerateFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return provideApiGenerate();
    }

    public ApiGenerate provideApiGenerate() {
        // The module builds a new ApiGenerate per call, and a null result throws
        // NullPointerException. Caching the builder is left to the surrounding scope.
        return Preconditions.checkNotNull(this.module.provideApiGenerate(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideApiGenerateFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideApiGenerateFactory(module);
    }
}
