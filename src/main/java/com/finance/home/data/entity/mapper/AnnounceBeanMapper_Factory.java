/*
 * Dagger factory for AnnounceBeanMapper: the factory is a single shared stateless instance, while
 * get() and the static method each build a new mapper.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

public final class AnnounceBeanMapper_Factory implements Factory<AnnounceBeanMapper> {
  private static final AnnounceBeanMapper_Factory INSTANCE = new AnnounceBeanMapper_Factory();

  @Override
  public AnnounceBeanMapper get() {
    return new AnnounceBeanMapper();
  }

  public static AnnounceBeanMapper_Factory create() {
    return INSTANCE;
  }

  public static AnnounceBeanMapper newAnnounceBeanMapper() {
    return new AnnounceBeanMapper();
  }
}
