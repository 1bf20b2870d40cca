/*
 * Dagger Factory that hands a FinanceJob from its provider to FinanceModule and returns it as the
 * com.lanrovan.android.finance ThreadExecutor.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.FinanceJob;
import com.lanrovan.android.finance.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that exposes FinanceJob as the com.lanrovan.android.finance ThreadExecutor.
 */
public final class FinanceModule_ProvideThreadExecutorFactory
        implements Factory {
    private FinanceModule module;
    /**
     * Supplies the FinanceJob instance on each provideThreadExecutor call.
     */
    private Provider<FinanceJob> provider;

    public FinanceModule_ProvideThreadExecutorFactory(FinanceModule module, Provider<FinanceJob> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideThreadExecutor();
    }

    public ThreadExecutor provideThreadExecutor() {
        // FinanceModule returns its argument as-is, so a null FinanceJob throws
        // NullPointerException here.
        return Preconditions.checkNotNull(module.provideThreadExecutor(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
