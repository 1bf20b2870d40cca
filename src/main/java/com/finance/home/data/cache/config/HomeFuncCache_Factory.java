/*
 * Dagger factory that keeps a Provider of ConfigCache. Each get asks the provider for a
 * ConfigCache and builds a new HomeFuncCache with it. create wraps the given provider in a new
 * factory rather than a shared instance.
 */
package com.finance.home.data.cache.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFuncCache_Factory implements Factory<HomeFuncCache> {
  private final Provider<ConfigCache> configProvider;

  public HomeFuncCache_Factory(Provider<ConfigCache> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public HomeFuncCache get() {
    return provideInstance();
  }

  public HomeFuncCache provideInstance() {
    return new HomeFuncCache(configProvider.get());
  }

  public static HomeFuncCache_Factory create(Provider<ConfigCache> configProvider) {
    return new HomeFuncCache_Factory(configProvider);
  }
}
