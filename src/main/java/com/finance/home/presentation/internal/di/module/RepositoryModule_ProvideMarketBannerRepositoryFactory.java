/*
 * Supplies a MarketBannerRepository through a Dagger Factory. Each get() takes a
 * MarketBannerDataRepository from the stored provider, hands it to
 * RepositoryModule.provideMarketBannerRepository, and null-checks the result before returning it.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.MarketBannerDataRepository;
import com.finance.home.domain.repository.MarketBannerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMarketBannerRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<MarketBannerDataRepository> marketBannerDataRepositoryProvider;

  public RepositoryModule_ProvideMarketBannerRepositoryFactory(
      RepositoryModule module,
      Provider<MarketBannerDataRepository> marketBannerDataRepositoryProvider) {
    this.module = module;
    this.marketBannerDataRepositoryProvider = marketBannerDataRepositoryProvider;
  }

  /**
   * The result is typed Object because Factory is used without a type argument. No instance is
   * cached, so each call repeats the work.
   */
  @Override
  public Object get() {
    return provideMarketBannerRepository();
  }

  /**
   * The provider is called first, and its value is passed straight to the module. A null module
   * result throws NullPointerException with the message shown.
   */
  public MarketBannerRepository provideMarketBannerRepository() {
    return Preconditions.checkNotNull(
        module.provideMarketBannerRepository(marketBannerDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideMarketBannerRepositoryFactory create(
      RepositoryModule module,
      Provider<MarketBannerDataRepository> marketBannerDataRepositoryProvider) {
    return new RepositoryModule_ProvideMarketBannerRepositoryFactory(module, marketBannerDataRepositoryProvider);
  }
}
