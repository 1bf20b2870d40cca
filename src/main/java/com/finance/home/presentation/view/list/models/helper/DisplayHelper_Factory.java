/*
 * Provides DisplayHelper instances for dependency injection, building each one from Resources
 * taken from the provider.
 */
package com.finance.home.presentation.view.list.models.helper;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisplayHelper_Factory implements Factory<DisplayHelper> {
  private Provider<Resources> resourcesProvider;

  public DisplayHelper_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DisplayHelper get() {  
  return provideDisplayHelper();
  }

  public DisplayHelper provideDisplayHelper()  {
    // Builds a new DisplayHelper on every call, so the factory itself holds no instance.
    return new DisplayHelper(resourcesProvider.get());
  }

  /**
   * Static path for callers that already hold Resources and do not need the provider.
   */
  public static DisplayHelper newDisplayHelper(Resources resources) {
    return new DisplayHelper(resources);
  }
}
