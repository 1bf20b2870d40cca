/*
 * Builds FuncEntranceDataRepository instances for Dagger from six providers, one per constructor
 * parameter: ConfigApi, ConfigCache, HomeFuncCache, HomeFuncDataStoreFactory, HomeFuncBeanMapper
 * and NewerEntranceMapper. The factory keeps only the providers and resolves them each time get()
 * is called.
 */
package com.finance.home.data.repository;

import com.finance.home.data.cache.config.ConfigCache;
import com.finance.home.data.cache.config.HomeFuncCache;
import com.finance.home.data.entity.mapper.HomeFuncBeanMapper;
import com.finance.home.data.entity.mapper.NewerEntranceMapper;
import com.finance.home.data.net.ConfigApi;
import com.finance.home.data.repository.datasource.func.HomeFuncDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuncEntranceDataRepository_Factory
    implements Factory<FuncEntranceDataRepository> {
  /**
   * The provider fields are set once in the constructor; their order mirrors the repository
   * constructor, which get() relies on when it passes the resolved values positionally.
   */
  private final Provider<ConfigApi> configApiProvider;

  private final Provider<ConfigCache> configCacheProvider;

  private final Provider<HomeFuncCache> homeFuncCacheProvider;

  private final Provider<HomeFuncDataStoreFactory> homeFuncDataStoreFactoryProvider;

  private final Provider<HomeFuncBeanMapper> homeFuncBeanMapperProvider;

  private final Provider<NewerEntranceMapper> newerEntranceMapperProvider;

  public FuncEntranceDataRepository_Factory(
      Provider<ConfigApi> configApiProvider,
      Provider<ConfigCache> configCacheProvider,
      Provider<HomeFuncCache> homeFuncCacheProvider,
      Provider<HomeFuncDataStoreFactory> homeFuncDataStoreFactoryProvider,
      Provider<HomeFuncBeanMapper> homeFuncBeanMapperProvider,
      Provider<NewerEntranceMapper> newerEntranceMapperProvider) {
    this.configApiProvider = configApiProvider;
    this.configCacheProvider = configCacheProvider;
    this.homeFuncCacheProvider = homeFuncCacheProvider;
    this.homeFuncDataStoreFactoryProvider = homeFuncDataStoreFactoryProvider;
    this.homeFuncBeanMapperProvider = homeFuncBeanMapperProvider;
    this.newerEntranceMapperProvider = newerEntranceMapperProvider;
  }

  /**
   * Builds a new repository on each call and resolves all six providers every time, so whether
   * collaborators are shared between repositories depends on the providers themselves, not on this
   * method.
   */
  @Override
  public FuncEntranceDataRepository get() {
    return new FuncEntranceDataRepository(
        configApiProvider.get(),
        configCacheProvider.get(),
        homeFuncCacheProvider.get(),
        homeFuncDataStoreFactoryProvider.get(),
        homeFuncBeanMapperProvider.get(),
        newerEntranceMapperProvider.get());
  }

  /**
   * Static counterpart of the constructor taking the providers in the same order; since every
   * provider has a different type, swapping two of them fails to compile instead of wiring the
   * wrong dependency.
   */
  public static FuncEntranceDataRepository_Factory create(
      Provider<ConfigApi> configApiProvider,
      Provider<ConfigCache> configCacheProvider,
      Provider<HomeFuncCache> homeFuncCacheProvider,
      Provider<HomeFuncDataStoreFactory> homeFuncDataStoreFactoryProvider,
      Provider<HomeFuncBeanMapper> homeFuncBeanMapperProvider,
      Provider<NewerEntranceMapper> newerEntranceMapperProvider) {
    return new FuncEntranceDataRepository_Factory(
        configApiProvider,
        configCacheProvider,
        homeFuncCacheProvider,
        homeFuncDataStoreFactoryProvider,
        homeFuncBeanMapperProvider,
        newerEntranceMapperProvider);
  }
}
