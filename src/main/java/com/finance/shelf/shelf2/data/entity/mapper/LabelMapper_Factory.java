package com.finance.shelf.shelf2.data.entity.mapper;

import dagger.internal.Factory;

/**
 * One INSTANCE is shared. Each get() returns a new LabelMapper.
 */
public final class LabelMapper_Factory implements Factory<LabelMapper> {
  private static final LabelMapper_Factory INSTANCE = new LabelMapper_Factory();

  @Override
  public LabelMapper get() {
    return new LabelMapper();
  }

  public static LabelMapper_Factory create() {
    return INSTANCE;
  }

  public static LabelMapper newLabelMapper() {
    return new LabelMapper();
  }
}
