/*
 * Produces a StatusRepository on each get(). It asks the stored provider for a
 * StatusDataRepository, passes it to RepositoryModule.provideStatusRepository, and null-checks the
 * result. Instances are built only through the public constructor.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.StatusDataRepository;
import com.finance.home.domain.repository.StatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideStatusRepositoryFactory implements Factory {
  private RepositoryModule module;

  private Provider<StatusDataRepository> statusDataRepositoryProvider;

  public RepositoryModule_ProvideStatusRepositoryFactory(RepositoryModule module, Provider<StatusDataRepository> statusDataRepositoryProvider) {
    this.module = module;
    this.statusDataRepositoryProvider = statusDataRepositoryProvider;
  }

  /**
   * Returns Object under the raw Factory, so callers must cast it. Nothing is cached between
   * calls.
   */
  @Override
  public Object get() {
    return provideStatusRepository();
  }

  /**
   * A null from the module becomes a NullPointerException with the message below.
   */
  public StatusRepository provideStatusRepository() {
    return Preconditions.checkNotNull(
        module.provideStatusRepository(statusDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
