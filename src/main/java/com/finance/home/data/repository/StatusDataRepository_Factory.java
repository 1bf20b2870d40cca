/*
 * Creates StatusDataRepository for injection. On each get it resolves the Api and mapper providers
 * and calls the package-private constructor, which it can reach because it sits in the same
 * package. Every call returns a new repository.
 */
package com.finance.home.data.repository;

import com.finance.home.data.entity.mapper.HomeFuncStatusBeanMapper;
import com.finance.home.data.net.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusDataRepository_Factory implements Factory {
  private Provider<Api> apiProvider;

  private Provider<HomeFuncStatusBeanMapper> funcStatusMapperProvider;

  public StatusDataRepository_Factory(Provider<Api> apiProvider, Provider<HomeFuncStatusBeanMapper> funcStatusMapperProvider) {
    this.apiProvider = apiProvider;
    this.funcStatusMapperProvider = funcStatusMapperProvider;
  }

  @Override
  public Object get() {
    return newRepository();
  }

  public StatusDataRepository newRepository() {
    return new StatusDataRepository(
        apiProvider.get(),
        funcStatusMapperProvider.get());
  }
}
