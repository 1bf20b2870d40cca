/*
 * Builds ClassifiesDataFactory instances for Dagger from two Providers, one for Api and one for
 * ApiCache.
 */
package com.finance.home.data.repository.datasource.productV2;

import com.finance.home.data.cache.volley.ApiCache;
import com.finance.home.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassifiesDataFactory_Factory implements Factory<ClassifiesDataFactory> {
  private final Provider<Api> apiProvider;

  private final Provider<ApiCache> cacheProvider;

  public ClassifiesDataFactory_Factory(Provider<Api> apiProvider,
      Provider<ApiCache> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ClassifiesDataFactory get() {
    return newInstance();
  }

  /**
   * Each call asks both providers again. Whether the Api and ApiCache end up shared between
   * instances depends on how those providers are scoped.
   */
  public ClassifiesDataFactory newInstance() {
    return new ClassifiesDataFactory(apiProvider.get(), cacheProvider.get());
  }

  /**
   * Only wraps the providers and does not call them; nothing is fetched until get or newInstance
   * runs.
   */
  public static ClassifiesDataFactory_Factory create(Provider<Api> apiProvider,
      Provider<ApiCache> cacheProvider) {
    return new ClassifiesDataFactory_Factory(apiProvider, cacheProvider);
  }
}
