package com.finance.shelf.shelf2.data.entity.mapper;

import dagger.internal.Factory;

/**
 * Stateless, so create() always hands back the one shared factory.
 */
public final class BannerMapper_Factory implements Factory<BannerMapper> {
  private static final BannerMapper_Factory INSTANCE = new BannerMapper_Factory();

  @Override
  public BannerMapper get() {
    return new BannerMapper();
  }

  public static BannerMapper_Factory create() {
    return INSTANCE;
  }
}
