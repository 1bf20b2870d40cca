/*
 * Dagger factory with no dependencies: create() returns one shared factory instance, and each
 * get() or newFpTagBeanMapper() call returns a new FpTagBeanMapper.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

public final class FpTagBeanMapper_Factory implements Factory<FpTagBeanMapper> {
  private static final FpTagBeanMapper_Factory INSTANCE = new FpTagBeanMapper_Factory();

  @Override
  public FpTagBeanMapper get() {
    return new FpTagBeanMapper();
  }

  public static FpTagBeanMapper_Factory create() {
    return INSTANCE;
  }

  public static FpTagBeanMapper newFpTagBeanMapper() {
    return new FpTagBeanMapper();
  }
}
