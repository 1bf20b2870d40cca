/*
 * Builds ProductDataStoreFactory for dependency injection by implementing Dagger's Factory. Each
 * of the four Providers matches one constructor parameter, and get() resolves all of them at call
 * time. It has to live in this package, since the constructor it calls is not public.
 */
package com.finance.home.data.repository.datasource.productOld;

import com.finance.home.data.cache.volley.ApiCache;
import com.finance.home.data.cache.volley.FundApiCache;
import com.finance.home.data.net.Api;
import com.finance.home.data.net.FundApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDataStoreFactory_Factory implements Factory<ProductDataStoreFactory> {
  private final Provider<Api> apiProvider;

  private final Provider<ApiCache> apiCacheProvider;

  private final Provider<FundApiCache> fundApiCacheProvider;

  private final Provider<FundApi> fundApiProvider;

  public ProductDataStoreFactory_Factory(
      Provider<Api> apiProvider,
      Provider<ApiCache> apiCacheProvider,
      Provider<FundApiCache> fundApiCacheProvider,
      Provider<FundApi> fundApiProvider) {
        this.apiProvider = apiProvider;
        this.apiCacheProvider = apiCacheProvider;
        this.fundApiCacheProvider = fundApiCacheProvider;
        this.fundApiProvider = fundApiProvider;
      }

  @Override
  public ProductDataStoreFactory get() {
    return newInstance();
  }

  public ProductDataStoreFactory newInstance() {
    // The Provider values are passed in the order api, apiCache, fundApiCache, fundApi. Because no
    // instance is kept, repeated calls each create a separate factory.
    return new ProductDataStoreFactory(apiProvider.get(), apiCacheProvider.get(), fundApiCacheProvider.get(), fundApiProvider.get());
  }

  /**
   * This stores the Providers as given and does not call get() on any of them.
   */
  public static ProductDataStoreFactory_Factory create(Provider<Api> apiProvider, Provider<ApiCache> apiCacheProvider, Provider<FundApiCache> fundApiCacheProvider, Provider<FundApi> fundApiProvider) {
    return new ProductDataStoreFactory_Factory(apiProvider, apiCacheProvider, fundApiCacheProvider, fundApiProvider);
  }
}
