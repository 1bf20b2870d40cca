/*
 * Dagger factory built through create, which stores the GetHomeBottom provider; get resolves that
 * provider on every call and so depends on create having set it.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetHomeBottom;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeBottomPresenter_Factory implements Factory<HomeBottomPresenter> {
  private Provider<GetHomeBottom> provider;

  @Override
  public HomeBottomPresenter get() {
    return newInstance(provider.get());
  }

  public static HomeBottomPresenter_Factory create(Provider<GetHomeBottom> provider) {
    HomeBottomPresenter_Factory factory = new HomeBottomPresenter_Factory();
    factory.provider = provider;
    return factory;
  }

  public static HomeBottomPresenter newInstance(GetHomeBottom interactor) {
    return new HomeBottomPresenter(interactor);
  }
}
