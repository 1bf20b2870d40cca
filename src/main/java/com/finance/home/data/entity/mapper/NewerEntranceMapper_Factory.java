/*
 * Dagger factory for NewerEntranceMapper that holds a provider for its NewerEntranceBeanMapper
 * dependency. get() asks that provider for a mapper and passes it to a new NewerEntranceMapper on
 * every call. newNewerEntranceMapper() builds one from a mapper the caller already has.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewerEntranceMapper_Factory implements Factory<NewerEntranceMapper> {
  private final Provider<NewerEntranceBeanMapper> newerEntranceBeanMapperProvider;

  public NewerEntranceMapper_Factory(
      Provider<NewerEntranceBeanMapper> newerEntranceBeanMapperProvider) {
    this.newerEntranceBeanMapperProvider = newerEntranceBeanMapperProvider;
  }

  @Override
  public NewerEntranceMapper get() {
    // The factory caches nothing itself; any reuse depends on what the provider returns.
    return new NewerEntranceMapper(newerEntranceBeanMapperProvider.get());
  }

  public static NewerEntranceMapper_Factory create(
      Provider<NewerEntranceBeanMapper> newerEntranceBeanMapperProvider) {
    return new NewerEntranceMapper_Factory(newerEntranceBeanMapperProvider);
  }

  public static NewerEntranceMapper newNewerEntranceMapper(
      NewerEntranceBeanMapper newerEntranceBeanMapper) {
    return new NewerEntranceMapper(newerEntranceBeanMapper);
  }
}
