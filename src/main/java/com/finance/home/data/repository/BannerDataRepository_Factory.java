/*
 * Creates BannerDataRepository instances for Dagger from a provider of BannerDataStoreFactory and
 * a provider of BannerBeanMapper.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.mapper.BannerBeanMapper;
import com.finance.home.data.repository.datasource.banner.BannerDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerDataRepository_Factory implements Factory<BannerDataRepository> {
  private final Provider<BannerDataStoreFactory> bannerDataStoreFactoryProvider;

  private final Provider<BannerBeanMapper> bannerBeanMapperProvider;

  public BannerDataRepository_Factory(
      Provider<BannerDataStoreFactory> bannerDataStoreFactoryProvider,
      Provider<BannerBeanMapper> bannerBeanMapperProvider) {
    this.bannerDataStoreFactoryProvider = bannerDataStoreFactoryProvider;
    this.bannerBeanMapperProvider = bannerBeanMapperProvider;
  }

  /**
   * Each call builds a new repository; the store factory provider is read before the mapper
   * provider, matching the constructor's parameter order.
   */
  @Override
  public BannerDataRepository get() {
    return new BannerDataRepository(
        bannerDataStoreFactoryProvider.get(), bannerBeanMapperProvider.get());
  }

  /**
   * Static entry point that just stores both providers for later get() calls, without resolving
   * either one.
   */
  public static BannerDataRepository_Factory create(
      Provider<BannerDataStoreFactory> bannerDataStoreFactoryProvider,
      Provider<BannerBeanMapper> bannerBeanMapperProvider) {
    return new BannerDataRepository_Factory(bannerDataStoreFactoryProvider, bannerBeanMapperProvider);
  }
}
