package com.finance.shelf.shelf2.data.entity.mapper;

import dagger.internal.Factory;

/**
 * Stateless, so create() always hands back the one shared factory.
 */
public final class FuncMapper_Factory implements Factory<FuncMapper> {
  private static final FuncMapper_Factory INSTANCE = new FuncMapper_Factory();

  @Override
  public FuncMapper get() {
    return new FuncMapper();
  }

  public static FuncMapper_Factory create() {
    return INSTANCE;
  }
}
