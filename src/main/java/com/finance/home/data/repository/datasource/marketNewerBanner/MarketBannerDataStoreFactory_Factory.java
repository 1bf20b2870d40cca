/*
 * Produces MarketBannerDataStoreFactory through the dagger Factory interface, reading ConfigApi
 * from its provider only when get runs.
 */
package com.finance.home.data.repository.datasource.marketNewerBanner;

import com.finance.home.data.net.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketBannerDataStoreFactory_Factory
  implements Factory<MarketBannerDataStoreFactory> {
  private final Provider<ConfigApi> configApiProvider;

  public MarketBannerDataStoreFactory_Factory(Provider<ConfigApi> configApiProvider) {
    this.configApiProvider = configApiProvider;
  }

  @Override
  public MarketBannerDataStoreFactory get() {
    // Nothing is kept here, so each get returns a new factory built with the provider's current
    // value.
    return new MarketBannerDataStoreFactory(configApiProvider.get());
  }

  /**
   * Static counterpart of the constructor that wraps the given provider.
   */
  public static MarketBannerDataStoreFactory_Factory create(
      Provider<ConfigApi> configApiProvider) {
    return new MarketBannerDataStoreFactory_Factory(configApiProvider);
  }
}
