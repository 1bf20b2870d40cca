/*
 * Provides a ProductRepository through a Dagger Factory. Every get() pulls a ProductDataRepository
 * from the injected provider, passes it to RepositoryModule.provideProductRepository, and
 * null-checks what the module returns.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.ProductDataRepository;
import com.finance.home.domain.repository.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideProductRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<ProductDataRepository> productDataRepositoryProvider;

  public RepositoryModule_ProvideProductRepositoryFactory(
      RepositoryModule module,
      Provider<ProductDataRepository> productDataRepositoryProvider) {
    this.module = module;
    this.productDataRepositoryProvider = productDataRepositoryProvider;
  }

  /**
   * Callers get Object because Factory is used raw, and must cast it. Each call rebuilds the
   * value, since nothing is cached here.
   */
  @Override
  public Object get() {
    return provideProductRepository();
  }

  /**
   * A null module result throws NullPointerException with the message below and is never returned.
   */
  public ProductRepository provideProductRepository() {
    return Preconditions.checkNotNull(
        module.provideProductRepository(productDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideProductRepositoryFactory create(
      RepositoryModule module,
      Provider<ProductDataRepository> productDataRepositoryProvider) {
    return new RepositoryModule_ProvideProductRepositoryFactory(module, productDataRepositoryProvider);
  }
}
