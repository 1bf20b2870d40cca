package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.lanrovan.android.financelib.http.generate.ApiGenerate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiGenerateFactory implements Factory<ApiGenerate> {
    private final ApplicationModule module;


    public ApplicationModule_ProvideApiGenerateFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public ApiGenerate get() {
        return Preconditions.checkNotNull(module.provideApiGenerate(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideApiGenerateFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideApiGenerateFactory(module);
    }
}
