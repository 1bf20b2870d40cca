/*
 * Delegates MarketInfoRepository creation to RepositoryModule inside a Dagger Factory. A get()
 * call draws a MarketInfoDataRepository from the provider, passes it to
 * provideMarketInfoRepository, and returns the non-null result.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.MarketInfoDataRepository;
import com.finance.home.domain.repository.MarketInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMarketInfoRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<MarketInfoDataRepository> marketInfoDataRepositoryProvider;

  public RepositoryModule_ProvideMarketInfoRepositoryFactory(
      RepositoryModule module,
      Provider<MarketInfoDataRepository> marketInfoDataRepositoryProvider) {
    this.module = module;
    this.marketInfoDataRepositoryProvider = marketInfoDataRepositoryProvider;
  }

  /**
   * Returns Object under the raw Factory interface, so callers cast it. Each invocation runs the
   * provider and the module afresh.
   */
  @Override
  public Object get() {
    return provideMarketInfoRepository();
  }

  /**
   * The module method receives whatever the provider yields. A null result becomes a
   * NullPointerException carrying the message below.
   */
  public MarketInfoRepository provideMarketInfoRepository() {
    return Preconditions.checkNotNull(
        module.provideMarketInfoRepository(marketInfoDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideMarketInfoRepositoryFactory create(
      RepositoryModule module,
      Provider<MarketInfoDataRepository> marketInfoDataRepositoryProvider) {
    return new RepositoryModule_ProvideMarketInfoRepositoryFactory(module, marketInfoDataRepositoryProvider);
  }
}
