/*
 * Dagger factory creating a new HomeBannerPresenter on every get call from a freshly provided
 * GetHomeBanner, through the static newInstance that direct callers can also use.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetHomeBanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeBannerPresenter_Factory implements Factory<HomeBannerPresenter> {
  private Provider<GetHomeBanner> provider;

  public HomeBannerPresenter_Factory(Provider<GetHomeBanner> provider) {
    this.provider = provider;
  }

  @Override
  public HomeBannerPresenter get() {
    return newInstance(provider.get());
  }

  public static HomeBannerPresenter newInstance(GetHomeBanner interactor) {
    return new HomeBannerPresenter(interactor);
  }
}
