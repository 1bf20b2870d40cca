/*
 * Dagger Factory for the shared OkHttpClient. It asks the module for a client with 3-second
 * connect, read and write timeouts.
 */
package com.finance.home.presentation.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideClientFactory implements Factory {

    private final ApplicationModule module;

    public ApplicationModule_ProvideClientFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return provideClient();
    }

    public OkHttpClient provideClient() {
        // Each call asks the module for a fresh client. A null result throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideClientFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideClientFactory(module);
    }
}
