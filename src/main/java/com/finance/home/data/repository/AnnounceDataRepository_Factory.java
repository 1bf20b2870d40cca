/*
 * Builds AnnounceDataRepository instances for Dagger from two providers, one for Api and one for
 * AnnounceBeanMapper.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.mapper.AnnounceBeanMapper;
import com.finance.home.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnounceDataRepository_Factory implements Factory<AnnounceDataRepository> {
  private final Provider<Api> apiProvider;

  private final Provider<AnnounceBeanMapper> announceBeanMapperProvider;

  public AnnounceDataRepository_Factory(
      Provider<Api> apiProvider, Provider<AnnounceBeanMapper> announceBeanMapperProvider) {
    this.apiProvider = apiProvider;
    this.announceBeanMapperProvider = announceBeanMapperProvider;
  }

  /**
   * Nothing is cached here: every call constructs a new repository and asks each provider for a
   * value again, so any single-instance behaviour has to come from whatever wraps this factory.
   */
  @Override
  public AnnounceDataRepository get() {
    return new AnnounceDataRepository(apiProvider.get(), announceBeanMapperProvider.get());
  }

  /**
   * Static shortcut for the constructor; it only stores the providers and resolves nothing until
   * get() runs.
   */
  public static AnnounceDataRepository_Factory create(
      Provider<Api> apiProvider, Provider<AnnounceBeanMapper> announceBeanMapperProvider) {
    return new AnnounceDataRepository_Factory(apiProvider, announceBeanMapperProvider);
  }
}
