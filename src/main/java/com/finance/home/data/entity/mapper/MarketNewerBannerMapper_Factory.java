/*
 * Dagger factory for MarketNewerBannerMapper: create() hands out one shared static factory, and
 * get() or newMarketNewerBannerMapper() build a fresh mapper on every call.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

public final class MarketNewerBannerMapper_Factory implements Factory<MarketNewerBannerMapper> {
  private static final MarketNewerBannerMapper_Factory INSTANCE = new MarketNewerBannerMapper_Factory();

  @Override
  public MarketNewerBannerMapper get() {
    return new MarketNewerBannerMapper();
  }

  public static MarketNewerBannerMapper_Factory create() {
    return INSTANCE;
  }

  public static MarketNewerBannerMapper newMarketNewerBannerMapper() {
    return new MarketNewerBannerMapper();
  }
}
