/*
 * Builds Resources for Dagger by taking a Context from the injected provider and passing it to
 * ViewModule.provideResources. Each get() repeats this lookup, and a null result throws
 * NullPointerException with the fixed message.
 */
package com.finance.home.presentation.internal.di.module;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModule_ProvideResourcesFactory implements Factory {
  private ViewModule module;

  private Provider<Context> contextProvider;

  public ViewModule_ProvideResourcesFactory(ViewModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideResources();
  }

  public Resources provideResources() {
    return Preconditions.checkNotNull(
        module.provideResources(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that calls provideResources directly with a caller-supplied Context, bypassing
   * the Context provider, while applying the same null check.
   */
  public static Resources proxyProvideResources(ViewModule instance
  , Context context
  ) {
    return Preconditions.checkNotNull(
        instance.provideResources(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
