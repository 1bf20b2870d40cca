/*
 * Turns RepositoryModule.provideAnnounceRepository into a Dagger Factory. Each get() asks the
 * injected provider for an AnnounceDataRepository, hands it to the module, and returns the
 * module's AnnounceRepository after a null check.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.AnnounceDataRepository;
import com.finance.home.domain.repository.AnnounceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAnnounceRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<AnnounceDataRepository> announceDataRepositoryProvider;

  public RepositoryModule_ProvideAnnounceRepositoryFactory(
      RepositoryModule module,
      Provider<AnnounceDataRepository> announceDataRepositoryProvider) {
    this.module = module;
    this.announceDataRepositoryProvider = announceDataRepositoryProvider;
  }

  /**
   * The raw Factory type makes this return Object, so callers cast the result to
   * AnnounceRepository. Nothing is cached here, so every call repeats the full lookup.
   */
  @Override
  public Object get() {
    return provideAnnounceRepository();
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below rather
   * than letting null be injected.
   */
  public AnnounceRepository provideAnnounceRepository() {
    return Preconditions.checkNotNull(
        module.provideAnnounceRepository(announceDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideAnnounceRepositoryFactory create(
      RepositoryModule module,
      Provider<AnnounceDataRepository> announceDataRepositoryProvider) {
    return new RepositoryModule_ProvideAnnounceRepositoryFactory(module, announceDataRepositoryProvider);
  }
}
