/*
 * Connects RepositoryModule.provideProductOldRepository to a Dagger Factory. Each get() fetches a
 * ProductDataOldRepository from the stored provider, lets the module produce a
 * ProductOldRepository, and throws if that is null.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.ProductDataOldRepository;
import com.finance.home.domain.repository.ProductOldRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideProductOldRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<ProductDataOldRepository> productDataOldRepositoryProvider;

  public RepositoryModule_ProvideProductOldRepositoryFactory(
      RepositoryModule module,
      Provider<ProductDataOldRepository> productDataOldRepositoryProvider) {
    this.module = module;
    this.productDataOldRepositoryProvider = productDataOldRepositoryProvider;
  }

  /**
   * The raw Factory type gives an Object result, so callers need a cast. No value is held between
   * calls.
   */
  @Override
  public Object get() {
    return provideProductOldRepository();
  }

  /**
   * The provider runs first and the module second. The null check then converts a null return into
   * NullPointerException with the fixed message.
   */
  public ProductOldRepository provideProductOldRepository() {
    return Preconditions.checkNotNull(
        module.provideProductOldRepository(productDataOldRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideProductOldRepositoryFactory create(
      RepositoryModule module,
      Provider<ProductDataOldRepository> productDataOldRepositoryProvider) {
    return new RepositoryModule_ProvideProductOldRepositoryFactory(module, productDataOldRepositoryProvider);
  }
}
