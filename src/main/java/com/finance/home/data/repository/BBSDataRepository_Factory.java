/*
 * Supplies BBSDataRepository to Dagger by pulling an Api and a HeadlineMapper from its providers.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.mapper.HeadlineMapper;
import com.finance.home.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BBSDataRepository_Factory implements Factory<BBSDataRepository> {
  private final Provider<Api> apiProvider;

  private final Provider<HeadlineMapper> headlineMapperProvider;

  public BBSDataRepository_Factory(
      Provider<Api> apiProvider, Provider<HeadlineMapper> headlineMapperProvider) {
    this.apiProvider = apiProvider;
    this.headlineMapperProvider = headlineMapperProvider;
  }

  /**
   * A new repository is built on each call, with the providers read in constructor order: Api
   * first, then HeadlineMapper.
   */
  @Override
  public BBSDataRepository get() {
    return new BBSDataRepository(apiProvider.get(), headlineMapperProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static BBSDataRepository_Factory create(
      Provider<Api> apiProvider, Provider<HeadlineMapper> headlineMapperProvider) {
    return new BBSDataRepository_Factory(apiProvider, headlineMapperProvider);
  }
}
