/*
 * Exposes RepositoryModule.provideBannerRepository as a Dagger Factory. The constructor or
 * create() stores the module and a BannerDataRepository provider, and every get() combines them
 * into a null-checked BannerRepository.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.BannerDataRepository;
import com.finance.home.domain.repository.BannerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBannerRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<BannerDataRepository> bannerDataRepositoryProvider;

  public RepositoryModule_ProvideBannerRepositoryFactory(
      RepositoryModule module,
      Provider<BannerDataRepository> bannerDataRepositoryProvider) {
    this.module = module;
    this.bannerDataRepositoryProvider = bannerDataRepositoryProvider;
  }

  /**
   * Returns Object because Factory is used raw. Each call builds a fresh chain through the
   * provider and module, with no caching at this level.
   */
  @Override
  public Object get() {
    return provideBannerRepository();
  }

  /**
   * The provider is queried again on every call. A null from the module becomes a
   * NullPointerException carrying the message below.
   */
  public BannerRepository provideBannerRepository() {
    return Preconditions.checkNotNull(
        module.provideBannerRepository(bannerDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideBannerRepositoryFactory create(
      RepositoryModule module,
      Provider<BannerDataRepository> bannerDataRepositoryProvider) {
    return new RepositoryModule_ProvideBannerRepositoryFactory(module, bannerDataRepositoryProvider);
  }
}
