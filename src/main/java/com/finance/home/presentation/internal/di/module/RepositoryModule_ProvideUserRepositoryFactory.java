/*
 * Runs RepositoryModule.provideUserRepository as a Dagger Factory. Each get() takes a
 * UserDataRepository from the stored provider, lets the module build a UserRepository, and rejects
 * null before returning it.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.UserDataRepository;
import com.finance.home.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(
      RepositoryModule module,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    this.module = module;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  /**
   * The result is Object because Factory is raw, so consumers cast it. Every call repeats the
   * provider and module steps.
   */
  @Override
  public Object get() {
    return provideUserRepository();
  }

  /**
   * The provider value is obtained before the module runs. A null module result throws
   * NullPointerException with the fixed message.
   */
  public UserRepository provideUserRepository() {
    return Preconditions.checkNotNull(
        module.provideUserRepository(userDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(
      RepositoryModule module,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(module, userDataRepositoryProvider);
  }
}
