/*
 * Dagger factory that turns each get call into a new HomeNewerEntrancePresenter, resolving
 * GetNewerEntrance from the provider each time; the static newInstance performs the same
 * construction for direct callers.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetNewerEntrance;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeNewerEntrancePresenter_Factory implements Factory<HomeNewerEntrancePresenter> {
  private Provider<GetNewerEntrance> provider;

  public HomeNewerEntrancePresenter_Factory(Provider<GetNewerEntrance> provider) {
    this.provider = provider;
  }

  @Override
  public HomeNewerEntrancePresenter get() {
    return newInstance(provider.get());
  }

  public static HomeNewerEntrancePresenter newInstance(GetNewerEntrance interactor) {
    return new HomeNewerEntrancePresenter(interactor);
  }
}
