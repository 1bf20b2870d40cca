/*
 * Creates MarketBannerDataRepository instances for Dagger from providers of
 * MarketBannerDataStoreFactory and MarketNewerBannerMapper.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.mapper.MarketNewerBannerMapper;
import com.finance.home.data.repository.datasource.marketNewerBanner.MarketBannerDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketBannerDataRepository_Factory
    implements Factory<MarketBannerDataRepository> {
  /**
   * Both providers are held for the factory's lifetime and are read only inside get().
   */
  private final Provider<MarketBannerDataStoreFactory> marketBannerDataStoreFactoryProvider;

  private final Provider<MarketNewerBannerMapper> marketNewerBannerMapperProvider;

  public MarketBannerDataRepository_Factory(
      Provider<MarketBannerDataStoreFactory> marketBannerDataStoreFactoryProvider,
      Provider<MarketNewerBannerMapper> marketNewerBannerMapperProvider) {
    this.marketBannerDataStoreFactoryProvider = marketBannerDataStoreFactoryProvider;
    this.marketNewerBannerMapperProvider = marketNewerBannerMapperProvider;
  }

  /**
   * Not cached: every call returns a new repository, reading the store factory provider before the
   * mapper provider to match the constructor.
   */
  @Override
  public MarketBannerDataRepository get() {
    return new MarketBannerDataRepository(
        marketBannerDataStoreFactoryProvider.get(), marketNewerBannerMapperProvider.get());
  }

  /**
   * Static equivalent of the constructor; it resolves nothing.
   */
  public static MarketBannerDataRepository_Factory create(
      Provider<MarketBannerDataStoreFactory> marketBannerDataStoreFactoryProvider,
      Provider<MarketNewerBannerMapper> marketNewerBannerMapperProvider) {
    return new MarketBannerDataRepository_Factory(
        marketBannerDataStoreFactoryProvider, marketNewerBannerMapperProvider);
  }
}
