package com.finance.shelf.shelf2.data.entity.mapper;

import dagger.internal.Factory;

/**
 * One INSTANCE is shared. Each get() returns a new IconMapper.
 */
public final class IconMapper_Factory implements Factory<IconMapper> {
  private static final IconMapper_Factory INSTANCE = new IconMapper_Factory();

  @Override
  public IconMapper get() {
    return new IconMapper();
  }

  public static IconMapper_Factory create() {
    return INSTANCE;
  }

  public static IconMapper newIconMapper() {
    return new IconMapper();
  }
}
