/*
 * Provides TextHelper instances for dependency injection, building each one from the Context
 * supplied by its provider.
 */
package com.finance.home.presentation.view.list.models.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextHelper_Factory implements Factory<TextHelper> {
  private final Provider<Context> contextProvider;

  @Override
  public TextHelper get() {  
  return provideTextHelper();
  }

  public TextHelper_Factory(Provider<Context> contextProvider) {  
  this.contextProvider = contextProvider;
  }

  public TextHelper provideTextHelper()  {
    // Each call builds a new TextHelper from the provider's current Context; the factory itself
    // keeps no instance.
    return new TextHelper(contextProvider.get());
  }

  /**
   * Static constructor that wraps the given Context provider in a new factory.
   */
  public static TextHelper_Factory create(Provider<Context> contextProvider) {  
    return new TextHelper_Factory(contextProvider);
  }
}
