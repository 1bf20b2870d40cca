/*
 * Dagger factory for NewerEntranceBeanMapper; create() returns one static factory and get() builds
 * a new mapper each time.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

/**
 * 首页功能操作 按钮
 *
 */

public final class NewerEntranceBeanMapper_Factory implements Factory<NewerEntranceBeanMapper> {
  private static final NewerEntranceBeanMapper_Factory INSTANCE = new NewerEntranceBeanMapper_Factory();

  @Override
  public NewerEntranceBeanMapper get() {
    // This calls the mapper's package-private constructor, so the factory must stay in the
    // mapper's package.
    return new NewerEntranceBeanMapper();
  }

  public static NewerEntranceBeanMapper_Factory create() {
    return INSTANCE;
  }

  public static NewerEntranceBeanMapper newNewerEntranceBeanMapper() {
    return new NewerEntranceBeanMapper();
  }
}
