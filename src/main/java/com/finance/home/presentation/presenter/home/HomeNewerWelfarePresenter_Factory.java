/*
 * Builds HomeNewerWelfarePresenter instances for dependency injection. Each get() or create() call
 * asks the stored provider for a GetNewerWelfare and returns a new presenter, so no instance is
 * shared between calls.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetNewerWelfare;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeNewerWelfarePresenter_Factory implements Factory<HomeNewerWelfarePresenter> {
  private Provider<GetNewerWelfare> newerWelfareProvider;

  public HomeNewerWelfarePresenter_Factory(Provider<GetNewerWelfare> newerWelfareProvider) {
    this.newerWelfareProvider = newerWelfareProvider;
  }

  @Override
  public HomeNewerWelfarePresenter get() {
    return create();
  }

  public HomeNewerWelfarePresenter create() {
    return new HomeNewerWelfarePresenter(newerWelfareProvider.get());
  }
}
