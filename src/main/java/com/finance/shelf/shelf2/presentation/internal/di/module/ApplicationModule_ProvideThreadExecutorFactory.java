package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.lanrovan.android.finance.domain.executor.ThreadExecutor;
import com.finance.shelf.shelf2.data.JobExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
    private final ApplicationModule module;

    private final Provider<JobExecutor> executorProvider;

    public ApplicationModule_ProvideThreadExecutorFactory(ApplicationModule module, Provider<JobExecutor> executorProvider) {
        this.module = module;
        this.executorProvider = executorProvider;
    }

    @Override
    public ThreadExecutor get() {
        return Preconditions.checkNotNull(module.provideThreadExecutor(executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideThreadExecutorFactory create(ApplicationModule module, Provider<JobExecutor> executorProvider) {
        return new ApplicationModule_ProvideThreadExecutorFactory(module, executorProvider);
    }
}
