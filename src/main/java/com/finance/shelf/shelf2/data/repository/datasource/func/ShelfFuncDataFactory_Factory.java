package com.finance.shelf.shelf2.data.repository.datasource.func;

import com.finance.shelf.shelf2.data.net.ConfigApi;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ShelfFuncDataFactory from the providers' current values.
 */
public final class ShelfFuncDataFactory_Factory implements Factory<ShelfFuncDataFactory> {
  private final Provider<ConfigApi> configApiProvider;

  public ShelfFuncDataFactory_Factory(Provider<ConfigApi> configApiProvider) {
    this.configApiProvider = configApiProvider;
  }

  @Override
  public ShelfFuncDataFactory get() {
    return new ShelfFuncDataFactory(configApiProvider.get());
  }

  public static ShelfFuncDataFactory_Factory create(Provider<ConfigApi> configApiProvider) {
    return new ShelfFuncDataFactory_Factory(configApiProvider);
  }
}
