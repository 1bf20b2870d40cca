/*
 * Bridges RepositoryModule.provideHeadNewerIMGRepository into a Dagger Factory. A get() call asks
 * the provider for a HeadNewerIMGDataRepository, passes it through the module, and returns the
 * HeadNewerIMGRepository only if it is non-null.
 */
package com.finance.home.presentation.internal.di.module;

import com.finance.home.data.repository.HeadNewerIMGDataRepository;
import com.finance.home.domain.repository.HeadNewerIMGRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideHeadNewerIMGRepositoryFactory implements Factory {
  private final RepositoryModule module;

  private final Provider<HeadNewerIMGDataRepository> headNewerIMGDataRepositoryProvider;

  public RepositoryModule_ProvideHeadNewerIMGRepositoryFactory(
      RepositoryModule module,
      Provider<HeadNewerIMGDataRepository> headNewerIMGDataRepositoryProvider) {
    this.module = module;
    this.headNewerIMGDataRepositoryProvider = headNewerIMGDataRepositoryProvider;
  }

  /**
   * The raw Factory signature returns Object, so consumers cast the value. Every call goes through
   * the provider and the module again.
   */
  @Override
  public Object get() {
    return provideHeadNewerIMGRepository();
  }

  /**
   * A null from the module never reaches the caller. It raises NullPointerException with the
   * message below instead.
   */
  public HeadNewerIMGRepository provideHeadNewerIMGRepository() {
    return Preconditions.checkNotNull(
        module.provideHeadNewerIMGRepository(headNewerIMGDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideHeadNewerIMGRepositoryFactory create(
      RepositoryModule module,
      Provider<HeadNewerIMGDataRepository> headNewerIMGDataRepositoryProvider) {
    return new RepositoryModule_ProvideHeadNewerIMGRepositoryFactory(module, headNewerIMGDataRepositoryProvider);
  }
}
