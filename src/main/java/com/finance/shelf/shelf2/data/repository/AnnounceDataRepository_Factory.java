package com.finance.shelf.shelf2.data.repository;

import com.finance.shelf.shelf2.data.net.Api;
import com.finance.shelf.shelf2.data.entity.mapper.AnnounceBeanMapper;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AnnounceDataRepository from the providers' current values.
 */
public final class AnnounceDataRepository_Factory implements Factory<AnnounceDataRepository> {
  private final Provider<Api> apiProvider;
  private final Provider<AnnounceBeanMapper> announceBeanMapperProvider;

  public AnnounceDataRepository_Factory(Provider<Api> apiProvider, Provider<AnnounceBeanMapper> announceBeanMapperProvider) {
    this.apiProvider = apiProvider;
    this.announceBeanMapperProvider = announceBeanMapperProvider;
  }

  @Override
  public AnnounceDataRepository get() {
    return new AnnounceDataRepository(apiProvider.get(), announceBeanMapperProvider.get());
  }

  public static AnnounceDataRepository_Factory create(Provider<Api> apiProvider, Provider<AnnounceBeanMapper> announceBeanMapperProvider) {
    return new AnnounceDataRepository_Factory(apiProvider, announceBeanMapperProvider);
  }
}
