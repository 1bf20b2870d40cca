/*
 * Dagger Factory that exposes the module's Context, which is the Application the module was
 * constructed with. get forwards to the typed method.
 */
package com.finance.home.presentation.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory {

    private ApplicationModule module;

    public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideApplicationContextFactory(module);
    }

    @Override
    public Object get() {
        return provideApplicationContext();
    }

    public Context provideApplicationContext() {
        // Calls provideContext and rejects a null result with NullPointerException, for example
        // when the module was given a null Application.
        return Preconditions.checkNotNull(this.module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
