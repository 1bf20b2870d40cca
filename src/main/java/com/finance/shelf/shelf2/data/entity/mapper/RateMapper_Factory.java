package com.finance.shelf.shelf2.data.entity.mapper;

import dagger.internal.Factory;

/**
 * 利率
 *
 */

public final class RateMapper_Factory implements Factory<RateMapper> {
  /**
   * No state, so one shared INSTANCE. get() creates a new RateMapper each time.
   */
  private static final RateMapper_Factory INSTANCE = new RateMapper_Factory();

  @Override
  public RateMapper get() {
    return new RateMapper();
  }

  public static RateMapper_Factory create() {
    return INSTANCE;
  }

  public static RateMapper newRateMapper() {
    return new RateMapper();
  }
}
