package com.finance.shelf.shelf2.data.repository.datasource.product;

import com.finance.shelf.shelf2.data.net.Api;
import com.finance.shelf.shelf2.data.cache.ApiCache;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ClassifiesDataFactory from the providers' current values.
 */
public final class ClassifiesDataFactory_Factory implements Factory<ClassifiesDataFactory> {
  private final Provider<Api> apiProvider;
  private final Provider<ApiCache> apiCacheProvider;

  public ClassifiesDataFactory_Factory(Provider<Api> apiProvider, Provider<ApiCache> apiCacheProvider) {
    this.apiProvider = apiProvider;
    this.apiCacheProvider = apiCacheProvider;
  }

  @Override
  public ClassifiesDataFactory get() {
    return new ClassifiesDataFactory(apiProvider.get(), apiCacheProvider.get());
  }

  public static ClassifiesDataFactory_Factory create(Provider<Api> apiProvider, Provider<ApiCache> apiCacheProvider) {
    return new ClassifiesDataFactory_Factory(apiProvider, apiCacheProvider);
  }
}
