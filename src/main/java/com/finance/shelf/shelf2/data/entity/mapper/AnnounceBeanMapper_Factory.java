package com.finance.shelf.shelf2.data.entity.mapper;

import dagger.internal.Factory;

/**
 * Stateless, so create() always hands back the one shared factory.
 */
public final class AnnounceBeanMapper_Factory implements Factory<AnnounceBeanMapper> {
  private static final AnnounceBeanMapper_Factory INSTANCE = new AnnounceBeanMapper_Factory();

  @Override
  public AnnounceBeanMapper get() {
    return new AnnounceBeanMapper();
  }

  public static AnnounceBeanMapper_Factory create() {
    return INSTANCE;
  }
}
