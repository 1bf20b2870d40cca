/*
 * Dagger factory for HawkConfigCache. create returns a single shared factory instance, while get
 * constructs a new HawkConfigCache on every call.
 */
package com.finance.home.data.cache.config;

import dagger.internal.Factory;

public final class HawkConfigCache_Factory implements Factory<HawkConfigCache> {
  private static final HawkConfigCache_Factory INSTANCE = new HawkConfigCache_Factory();

  @Override
  public HawkConfigCache get() {
    return provideInstance();
  }

  public HawkConfigCache provideInstance() {
    return new HawkConfigCache();
  }

  public static HawkConfigCache_Factory create() {
    return INSTANCE;
  }
}
