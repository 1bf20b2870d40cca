/*
 * Dagger Factory that hands a FinanceUI from its provider to FinanceModule and returns it as the
 * PostExecutionThread. The result belongs to the com.lanrovan.android.finance executor package,
 * not the com.finance.home one.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.presentation.FinanceUI;
import com.lanrovan.android.finance.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that exposes FinanceUI as the com.lanrovan.android.finance PostExecutionThread.
 */
public final class FinanceModule_ProvidePostExecutionThreadFactory
        implements Factory {
    private FinanceModule module;
    /**
     * Supplies the FinanceUI instance on each providePostExecutionThread call.
     */
    private Provider<FinanceUI> provider;

    public FinanceModule_ProvidePostExecutionThreadFactory(FinanceModule module, Provider<FinanceUI> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return providePostExecutionThread();
    }

    public PostExecutionThread providePostExecutionThread() {
        // A null from the provider passes through the module unchanged and then throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.providePostExecutionThread(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
