/*
 * Feeds RepositoryModule.provideFuncEntranceRepository from a Dagger Factory. Each get() takes a
 * FuncEntranceDataRepository from the injected provider, lets the module turn it into a
 * FuncEntranceRepository, and rejects a null result.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.FuncEntranceDataRepository;
import com.finance.home.domain.repository.FuncEntranceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFuncEntranceRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<FuncEntranceDataRepository> funcEntranceDataRepositoryProvider;

  public RepositoryModule_ProvideFuncEntranceRepositoryFactory(
      RepositoryModule module,
      Provider<FuncEntranceDataRepository> funcEntranceDataRepositoryProvider) {
    this.module = module;
    this.funcEntranceDataRepositoryProvider = funcEntranceDataRepositoryProvider;
  }

  /**
   * Delegates to the typed method below. Callers receive Object and must cast it, and nothing is
   * kept between calls.
   */
  @Override
  public Object get() {
    return provideFuncEntranceRepository();
  }

  /**
   * The argument is fetched first, then the module method runs, then the null check runs. A null
   * result throws NullPointerException with the fixed message.
   */
  public FuncEntranceRepository provideFuncEntranceRepository() {
    return Preconditions.checkNotNull(
        module.provideFuncEntranceRepository(funcEntranceDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideFuncEntranceRepositoryFactory create(
      RepositoryModule module,
      Provider<FuncEntranceDataRepository> funcEntranceDataRepositoryProvider) {
    return new RepositoryModule_ProvideFuncEntranceRepositoryFactory(module, funcEntranceDataRepositoryProvider);
  }
}
