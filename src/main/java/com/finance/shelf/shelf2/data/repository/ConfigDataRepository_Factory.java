package com.finance.shelf.shelf2.data.repository;

import com.finance.shelf.shelf2.data.repository.datasource.config.ConfigDataFactory;
import com.finance.shelf.shelf2.data.entity.mapper.BannerMapper;
import com.finance.shelf.shelf2.data.entity.mapper.MoreMapper;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ConfigDataRepository from the providers' current values.
 */
public final class ConfigDataRepository_Factory implements Factory<ConfigDataRepository> {
  private final Provider<ConfigDataFactory> configDataFactoryProvider;
  private final Provider<BannerMapper> bannerMapperProvider;
  private final Provider<MoreMapper> moreMapperProvider;

  public ConfigDataRepository_Factory(Provider<ConfigDataFactory> configDataFactoryProvider, Provider<BannerMapper> bannerMapperProvider, Provider<MoreMapper> moreMapperProvider) {
    this.configDataFactoryProvider = configDataFactoryProvider;
    this.bannerMapperProvider = bannerMapperProvider;
    this.moreMapperProvider = moreMapperProvider;
  }

  @Override
  public ConfigDataRepository get() {
    return new ConfigDataRepository(configDataFactoryProvider.get(), bannerMapperProvider.get(), moreMapperProvider.get());
  }

  public static ConfigDataRepository_Factory create(Provider<ConfigDataFactory> configDataFactoryProvider, Provider<BannerMapper> bannerMapperProvider, Provider<MoreMapper> moreMapperProvider) {
    return new ConfigDataRepository_Factory(configDataFactoryProvider, bannerMapperProvider, moreMapperProvider);
  }
}
