/*
 * Dagger Factory that binds the domain PostExecutionThread. It takes a UIThread from its provider
 * and returns it through the module as the interface type.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.presentation.UIThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostExecutionThreadFactory
        implements Factory {
    private final ApplicationModule module;
    /**
     * Supplies the concrete UIThread, which is constructed by Dagger.
     */
    private final Provider<UIThread> provider;

    public ApplicationModule_ProvidePostExecutionThreadFactory(ApplicationModule module, Provider<UIThread> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return providePostExecutionThread();
    }

    public PostExecutionThread providePostExecutionThread() {
        // The module passes its argument straight through, so a null can only come from the
        // UIThread provider. That null throws NullPointerException.
        return Preconditions.checkNotNull(module.providePostExecutionThread(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvidePostExecutionThreadFactory create(ApplicationModule module, Provider<UIThread> provider) {
        return new ApplicationModule_ProvidePostExecutionThreadFactory(module, provider);
    }
}
