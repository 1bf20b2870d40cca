/*
 * Dagger factory without dependencies: create() returns a single static factory, and every get()
 * or newHomeFuncBeanMapper() call makes a new mapper.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

public final class HomeFuncBeanMapper_Factory implements Factory<HomeFuncBeanMapper> {
  private static final HomeFuncBeanMapper_Factory INSTANCE = new HomeFuncBeanMapper_Factory();

  @Override
  public HomeFuncBeanMapper get() {
    return new HomeFuncBeanMapper();
  }

  public static HomeFuncBeanMapper_Factory create() {
    return INSTANCE;
  }

  public static HomeFuncBeanMapper newHomeFuncBeanMapper() {
    return new HomeFuncBeanMapper();
  }
}
