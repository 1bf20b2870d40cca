package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.lanrovan.android.finance.domain.executor.PostExecutionThread;
import com.finance.shelf.shelf2.presentation.UIThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostExecutionThreadFactory implements Factory<PostExecutionThread> {
    private final ApplicationModule module;

    private final Provider<UIThread> uiThreadProvider;

    public ApplicationModule_ProvidePostExecutionThreadFactory(ApplicationModule module, Provider<UIThread> uiThreadProvider) {
        this.module = module;
        this.uiThreadProvider = uiThreadProvider;
    }

    @Override
    public PostExecutionThread get() {
        return Preconditions.checkNotNull(module.providePostExecutionThread(uiThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvidePostExecutionThreadFactory create(ApplicationModule module, Provider<UIThread> uiThreadProvider) {
        return new ApplicationModule_ProvidePostExecutionThreadFactory(module, uiThreadProvider);
    }
}
