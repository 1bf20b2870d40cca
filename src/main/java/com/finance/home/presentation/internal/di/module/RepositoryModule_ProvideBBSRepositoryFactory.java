/*
 * Wraps RepositoryModule.provideBBSRepository in a Dagger Factory. A get() call pulls a
 * BBSDataRepository from the stored provider, passes it to the module, and null-checks the
 * BBSRepository that comes back.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.BBSDataRepository;
import com.finance.home.domain.repository.BBSRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBBSRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<BBSDataRepository> bBSDataRepositoryProvider;

  public RepositoryModule_ProvideBBSRepositoryFactory(
      RepositoryModule module,
      Provider<BBSDataRepository> bBSDataRepositoryProvider) {
    this.module = module;
    this.bBSDataRepositoryProvider = bBSDataRepositoryProvider;
  }

  @Override
  public Object get() {
    return provideBBSRepository();
  }

  /**
   * bBSDataRepositoryProvider.get() runs before the module method, so a failure while building the
   * data repository surfaces first. A null module result throws NullPointerException.
   */
  public BBSRepository provideBBSRepository() {
    return Preconditions.checkNotNull(
        module.provideBBSRepository(bBSDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideBBSRepositoryFactory create(
      RepositoryModule module,
      Provider<BBSDataRepository> bBSDataRepositoryProvider) {
    return new RepositoryModule_ProvideBBSRepositoryFactory(module, bBSDataRepositoryProvider);
  }
}
