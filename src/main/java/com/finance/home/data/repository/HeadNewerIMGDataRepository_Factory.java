/*
 * Supplies HeadNewerIMGDataRepository to Dagger from a ConfigApi provider and a
 * HeadNewerIMGBeanMapper provider.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.mapper.HeadNewerIMGBeanMapper;
import com.finance.home.data.net.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeadNewerIMGDataRepository_Factory
    implements Factory<HeadNewerIMGDataRepository> {
  private final Provider<ConfigApi> configApiProvider;

  private final Provider<HeadNewerIMGBeanMapper> headNewerIMGBeanMapperProvider;

  public HeadNewerIMGDataRepository_Factory(
      Provider<ConfigApi> configApiProvider,
      Provider<HeadNewerIMGBeanMapper> headNewerIMGBeanMapperProvider) {
    this.configApiProvider = configApiProvider;
    this.headNewerIMGBeanMapperProvider = headNewerIMGBeanMapperProvider;
  }

  /**
   * Each call makes a new repository and reads both providers again, ConfigApi first, as the
   * constructor expects.
   */
  @Override
  public HeadNewerIMGDataRepository get() {
    return new HeadNewerIMGDataRepository(
        configApiProvider.get(), headNewerIMGBeanMapperProvider.get());
  }

  /**
   * Static helper that only stores the two providers; construction is deferred to get().
   */
  public static HeadNewerIMGDataRepository_Factory create(
      Provider<ConfigApi> configApiProvider,
      Provider<HeadNewerIMGBeanMapper> headNewerIMGBeanMapperProvider) {
    return new HeadNewerIMGDataRepository_Factory(configApiProvider, headNewerIMGBeanMapperProvider);
  }
}
