/*
 * Dagger factory for UserMapper; create() returns the single static factory, while get() and
 * newUserMapper() build a new UserMapper every time.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

public final class UserMapper_Factory implements Factory<UserMapper> {
  private static final UserMapper_Factory INSTANCE = new UserMapper_Factory();

  @Override
  public UserMapper get() {
    return new UserMapper();
  }

  public static UserMapper_Factory create() {
    return INSTANCE;
  }

  public static UserMapper newUserMapper() {
    return new UserMapper();
  }
}
