/*
 * Dagger factory for WelfareBeanMapper: it has no dependencies, so create() returns one static
 * factory, and get() or newWelfareBeanMapper() build a new mapper on each call.
 */
package com.finance.home.data.entity.mapper;

import dagger.internal.Factory;

/**
 * welfare转模型
 *
 */

public final class WelfareBeanMapper_Factory implements Factory<WelfareBeanMapper> {
  private static final WelfareBeanMapper_Factory INSTANCE = new WelfareBeanMapper_Factory();

  @Override
  public WelfareBeanMapper get() {
    return new WelfareBeanMapper();
  }

  public static WelfareBeanMapper_Factory create() {
    return INSTANCE;
  }

  public static WelfareBeanMapper newWelfareBeanMapper() {
    return new WelfareBeanMapper();
  }
}
