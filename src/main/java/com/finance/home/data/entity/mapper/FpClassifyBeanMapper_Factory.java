/*
 * Dagger factory that builds FpClassifyBeanMapper together with the item mapper it depends on.
 * Each get() asks the provider for an FpItemBeanMapper, so that mapper's own scope decides whether
 * it is shared; newFpClassifyBeanMapper takes the item mapper directly.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FpClassifyBeanMapper_Factory implements Factory<FpClassifyBeanMapper> {
  private final Provider<FpItemBeanMapper> fpItemBeanMapperProvider;

  public FpClassifyBeanMapper_Factory(Provider<FpItemBeanMapper> fpItemBeanMapperProvider) {
    this.fpItemBeanMapperProvider = fpItemBeanMapperProvider;
  }

  @Override
  public FpClassifyBeanMapper get() {
    return new FpClassifyBeanMapper(fpItemBeanMapperProvider.get());
  }

  public static FpClassifyBeanMapper_Factory create(
      Provider<FpItemBeanMapper> fpItemBeanMapperProvider) {
    return new FpClassifyBeanMapper_Factory(fpItemBeanMapperProvider);
  }

  public static FpClassifyBeanMapper newFpClassifyBeanMapper(FpItemBeanMapper fpItemBeanMapper) {
    return new FpClassifyBeanMapper(fpItemBeanMapper);
  }
}
