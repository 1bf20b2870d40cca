/*
 * Dagger factory: create() hands out the static INSTANCE, and get() or newHeadlineMapper() builds
 * a new HeadlineMapper on each call.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

public final class HeadlineMapper_Factory implements Factory<HeadlineMapper> {
  private static final HeadlineMapper_Factory INSTANCE = new HeadlineMapper_Factory();

  @Override
  public HeadlineMapper get() {
    return new HeadlineMapper();
  }

  public static HeadlineMapper_Factory create() {
    return INSTANCE;
  }

  public static HeadlineMapper newHeadlineMapper() {
    return new HeadlineMapper();
  }
}
