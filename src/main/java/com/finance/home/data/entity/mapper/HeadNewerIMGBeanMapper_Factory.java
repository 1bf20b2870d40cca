/*
 * Dagger factory for the head image mapper: create() always returns the same static factory, and
 * get() and newHeadNewerIMGBeanMapper() each construct a new mapper.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

public final class HeadNewerIMGBeanMapper_Factory implements Factory<HeadNewerIMGBeanMapper> {
  private static final HeadNewerIMGBeanMapper_Factory INSTANCE =
      new HeadNewerIMGBeanMapper_Factory();

  @Override
  public HeadNewerIMGBeanMapper get() {
    return new HeadNewerIMGBeanMapper();
  }

  public static HeadNewerIMGBeanMapper_Factory create() {
    return INSTANCE;
  }

  public static HeadNewerIMGBeanMapper newHeadNewerIMGBeanMapper() {
    return new HeadNewerIMGBeanMapper();
  }
}
