/*
 * Wraps ViewModule.provideContext in a Dagger Factory. Each get() returns the module's stored
 * Context after a null check, so a module built with a null Context fails here with
 * NullPointerException.
 */
package com.finance.home.presentation.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProvideContextFactory implements Factory {
  private final ViewModule module;

  public ViewModule_ProvideContextFactory(ViewModule module) {
    this.module = module;
  }

  /**
   * The result is Object because Factory is raw. The same Context instance comes back on every
   * call.
   */
  @Override
  public Object get() {
    return provideContext();
  }

  public Context provideContext() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModule_ProvideContextFactory create(ViewModule module) {
    return new ViewModule_ProvideContextFactory(module);
  }
}
