package com.finance.shelf.shelf2.data.entity.mapper;

import dagger.internal.Factory;

public final class ShowDurationMapper_Factory implements Factory<ShowDurationMapper> {
  /**
   * Stateless factory with one shared INSTANCE. Each get() returns a new ShowDurationMapper.
   */
  private static final ShowDurationMapper_Factory INSTANCE = new ShowDurationMapper_Factory();

  @Override
  public ShowDurationMapper get() {
    return new ShowDurationMapper();
  }

  public static ShowDurationMapper_Factory create() {
    return INSTANCE;
  }

  public static ShowDurationMapper newShowDurationMapper() {
    return new ShowDurationMapper();
  }
}
