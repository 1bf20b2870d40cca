/*
 * Dagger factory that calls the public HomeMarketBannerPresenter constructor directly on each get,
 * fetching a fresh GetMarketNewerBanner from the provider every time.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetMarketNewerBanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeMarketBannerPresenter_Factory implements Factory<HomeMarketBannerPresenter> {
  private Provider<GetMarketNewerBanner> provider;

  public HomeMarketBannerPresenter_Factory(Provider<GetMarketNewerBanner> provider) {
    this.provider = provider;
  }

  @Override
  public HomeMarketBannerPresenter get() {
    return new HomeMarketBannerPresenter(provider.get());
  }
}
