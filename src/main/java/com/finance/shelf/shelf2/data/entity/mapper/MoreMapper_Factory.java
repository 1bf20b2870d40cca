package com.finance.shelf.shelf2.data.entity.mapper;

import dagger.internal.Factory;

/**
 * Stateless, so create() always hands back the one shared factory.
 */
public final class MoreMapper_Factory implements Factory<MoreMapper> {
  private static final MoreMapper_Factory INSTANCE = new MoreMapper_Factory();

  @Override
  public MoreMapper get() {
    return new MoreMapper();
  }

  public static MoreMapper_Factory create() {
    return INSTANCE;
  }
}
