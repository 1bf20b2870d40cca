/*
 * Builds UserDataStoreFactory instances for Dagger from two Providers, one for Api and one for
 * UserCache.
 */
package com.finance.home.data.repository.datasource.user;

import com.finance.home.data.cache.hawk.UserCache;
import com.finance.home.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataStoreFactory_Factory implements Factory<UserDataStoreFactory> {
  private final Provider<Api> apiProvider;

  private final Provider<UserCache> cacheProvider;

  public UserDataStoreFactory_Factory(Provider<Api> apiProvider,
      Provider<UserCache> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public UserDataStoreFactory get() {
    return newInstance();
  }

  /**
   * Each call reads both providers again; whether the Api and cache are shared depends on how
   * those providers are scoped.
   */
  public UserDataStoreFactory newInstance() {
    return new UserDataStoreFactory(apiProvider.get(), cacheProvider.get());
  }

  /**
   * Wraps the providers without calling them, so no dependency is created until get or newInstance
   * runs.
   */
  public static UserDataStoreFactory_Factory create(Provider<Api> apiProvider,
      Provider<UserCache> cacheProvider) {
    return new UserDataStoreFactory_Factory(apiProvider, cacheProvider);
  }
}
