/*
 * Injection factory for UserDataRepository. create or the constructor keeps the providers for the
 * data store factory and the mapper. Every get resolves both providers and passes them to the
 * package-private constructor. The factory does not cache the result, so each get builds a fresh
 * repository.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.mapper.UserMapper;
import com.finance.home.data.repository.datasource.user.UserDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataRepository_Factory implements Factory {
  private final Provider<UserDataStoreFactory> dataStoreFactoryProvider;

  private final Provider<UserMapper> userMapperProvider;

  @Override
  public Object get() {
    return newRepository();
  }

  public UserDataRepository_Factory(
      Provider<UserDataStoreFactory> dataStoreFactoryProvider,
      Provider<UserMapper> userMapperProvider) {

    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    this.userMapperProvider = userMapperProvider;
  }

  public UserDataRepository newRepository() {
    return new UserDataRepository(
        dataStoreFactoryProvider.get(),
        userMapperProvider.get());
  }

  public static UserDataRepository_Factory create(
      Provider<UserDataStoreFactory> dataStoreFactoryProvider,
      Provider<UserMapper> userMapperProvider) {

    return new UserDataRepository_Factory(dataStoreFactoryProvider, userMapperProvider);
  }
}
