/*
 * Dagger factory for the status mapper: create() returns the shared static INSTANCE, and both
 * get() and newHomeFuncStatusBeanMapper() construct a new mapper each time they are called.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

public final class HomeFuncStatusBeanMapper_Factory implements Factory<HomeFuncStatusBeanMapper> {
  private static final HomeFuncStatusBeanMapper_Factory INSTANCE =
      new HomeFuncStatusBeanMapper_Factory();

  @Override
  public HomeFuncStatusBeanMapper get() {
    return new HomeFuncStatusBeanMapper();
  }

  public static HomeFuncStatusBeanMapper_Factory create() {
    return INSTANCE;
  }

  public static HomeFuncStatusBeanMapper newHomeFuncStatusBeanMapper() {
    return new HomeFuncStatusBeanMapper();
  }
}
