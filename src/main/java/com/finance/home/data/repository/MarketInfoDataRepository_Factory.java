/*
 * Provides MarketInfoDataRepository to Dagger from an Api provider and a WelfareBeanMapper
 * provider.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.mapper.WelfareBeanMapper;
import com.finance.home.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketInfoDataRepository_Factory implements Factory<MarketInfoDataRepository> {
  private final Provider<Api> apiProvider;

  private final Provider<WelfareBeanMapper> welfareBeanMapperProvider;

  public MarketInfoDataRepository_Factory(
      Provider<Api> apiProvider, Provider<WelfareBeanMapper> welfareBeanMapperProvider) {
    this.apiProvider = apiProvider;
    this.welfareBeanMapperProvider = welfareBeanMapperProvider;
  }

  /**
   * Builds a new repository on every call; neither provider value is kept between calls.
   */
  @Override
  public MarketInfoDataRepository get() {
    return new MarketInfoDataRepository(apiProvider.get(), welfareBeanMapperProvider.get());
  }

  /**
   * Static shortcut that stores the providers without resolving them.
   */
  public static MarketInfoDataRepository_Factory create(
      Provider<Api> apiProvider, Provider<WelfareBeanMapper> welfareBeanMapperProvider) {
    return new MarketInfoDataRepository_Factory(apiProvider, welfareBeanMapperProvider);
  }
}
