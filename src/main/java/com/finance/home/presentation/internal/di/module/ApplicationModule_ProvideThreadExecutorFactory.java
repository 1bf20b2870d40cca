/*
 * Dagger Factory that binds the domain ThreadExecutor. It fetches a JobExecutor from its provider
 * and returns it through the module as the interface type.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.JobExecutor;
import com.finance.home.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThreadExecutorFactory
        implements Factory {
    private final ApplicationModule module;
    /**
     * Supplies the concrete JobExecutor, read on every provideThreadExecutor call.
     */
    private final Provider<JobExecutor> provider;

    public ApplicationModule_ProvideThreadExecutorFactory(ApplicationModule module, Provider<JobExecutor> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideThreadExecutor();
    }

    public ThreadExecutor provideThreadExecutor() {
        // The module returns its argument unchanged, so a null JobExecutor from the provider
        // throws NullPointerException.
        return Preconditions.checkNotNull(module.provideThreadExecutor(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideThreadExecutorFactory create(ApplicationModule module, Provider<JobExecutor> provider) {
        return new ApplicationModule_ProvideThreadExecutorFactory(module, provider);
    }
}
