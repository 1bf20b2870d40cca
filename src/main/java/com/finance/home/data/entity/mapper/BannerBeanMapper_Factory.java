/*
 * Dagger factory: create() returns one shared factory, and get() or newBannerBeanMapper()
 * constructs a new mapper on every call.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

public final class BannerBeanMapper_Factory implements Factory<BannerBeanMapper> {
  private static final BannerBeanMapper_Factory INSTANCE = new BannerBeanMapper_Factory();

  @Override
  public BannerBeanMapper get() {
    return new BannerBeanMapper();
  }

  public static BannerBeanMapper_Factory create() {
    return INSTANCE;
  }

  public static BannerBeanMapper newBannerBeanMapper() {
    return new BannerBeanMapper();
  }
}
