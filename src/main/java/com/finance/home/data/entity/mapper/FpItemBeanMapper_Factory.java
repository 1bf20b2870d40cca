/*
 * Dagger factory for FpItemBeanMapper: each get() pulls an FpTagBeanMapper from the provider and
 * wraps it in a new item mapper, and create() builds a factory around the given provider.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FpItemBeanMapper_Factory implements Factory<FpItemBeanMapper> {
  private final Provider<FpTagBeanMapper> fpTagBeanMapperProvider;

  public FpItemBeanMapper_Factory(Provider<FpTagBeanMapper> fpTagBeanMapperProvider) {
    this.fpTagBeanMapperProvider = fpTagBeanMapperProvider;
  }

  @Override
  public FpItemBeanMapper get() {
    return new FpItemBeanMapper(fpTagBeanMapperProvider.get());
  }

  public static FpItemBeanMapper_Factory create(Provider<FpTagBeanMapper> fpTagBeanMapperProvider) {
    return new FpItemBeanMapper_Factory(fpTagBeanMapperProvider);
  }

  /**
   * Skips the provider and uses the tag mapper passed in.
   */
  public static FpItemBeanMapper newFpItemBeanMapper(FpTagBeanMapper fpTagBeanMapper) {
    return new FpItemBeanMapper(fpTagBeanMapper);
  }
}
