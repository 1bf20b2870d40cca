/*
 * Dagger Factory that returns the "fundApi" ApiGenerate. It needs only the module, since the
 * builder depends on nothing but the fund base URL.
 */
package com.finance.home.presentation.internal.di.module;

import com.lanrovan.android.financelib.http.generate.ApiGenerate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFundApiGenerateFactory implements Factory {
    private final ApplicationModule module;

    public ApplicationModule_ProvideFundApiGenerateFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return provideFundApiGenerate();
    }

    public ApiGenerate provideFundApiGenerate() {
        // The module builds a new ApiGenerate per call. A null result throws NullPointerException.
        return Preconditions.checkNotNull(module.provideFundApiGenerate(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideFundApiGenerateFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideFundApiGenerateFactory(module);
    }
}
