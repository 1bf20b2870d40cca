package com.finance.shelf.shelf2.data.repository.datasource.config;

import com.finance.shelf.shelf2.data.net.ConfigApi;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ConfigDataFactory from the providers' current values.
 */
public final class ConfigDataFactory_Factory implements Factory<ConfigDataFactory> {
  private final Provider<ConfigApi> configApiProvider;

  public ConfigDataFactory_Factory(Provider<ConfigApi> configApiProvider) {
    this.configApiProvider = configApiProvider;
  }

  @Override
  public ConfigDataFactory get() {
    return new ConfigDataFactory(configApiProvider.get());
  }

  public static ConfigDataFactory_Factory create(Provider<ConfigApi> configApiProvider) {
    return new ConfigDataFactory_Factory(configApiProvider);
  }
}
