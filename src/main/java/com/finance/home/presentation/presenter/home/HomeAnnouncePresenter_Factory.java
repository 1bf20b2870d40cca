/*
 * Dagger factory returning a new HomeAnnouncePresenter per get call, built through the static
 * newInstance, which can reach the package-private constructor because it sits in the same
 * package.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetAnnounce;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeAnnouncePresenter_Factory implements Factory<HomeAnnouncePresenter> {
  private Provider<GetAnnounce> provider;

  public HomeAnnouncePresenter_Factory(Provider<GetAnnounce> provider) {
    this.provider = provider;
  }

  @Override
  public HomeAnnouncePresenter get() {
    return newInstance(provider.get());
  }

  public static HomeAnnouncePresenter newInstance(GetAnnounce interactor) {
    return new HomeAnnouncePresenter(interactor);
  }
}
