package com.finance.shelf.shelf2.data.entity.mapper;

import dagger.internal.Factory;

public final class StateMapper_Factory implements Factory<StateMapper> {
  /**
   * No state, so one shared INSTANCE. get() builds a new StateMapper every time.
   */
  private static final StateMapper_Factory INSTANCE = new StateMapper_Factory();

  @Override
  public StateMapper get() {
    return new StateMapper();
  }

  public static StateMapper_Factory create() {
    return INSTANCE;
  }

  public static StateMapper newStateMapper() {
    return new StateMapper();
  }
}
