/*
 * Dagger factory building a new HomeHeadLinePresenter from the provided GetHeaderLine on each get
 * call; newInstance performs the same construction and can reach the package-private constructor
 * from within this package.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetHeaderLine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeHeadLinePresenter_Factory implements Factory<HomeHeadLinePresenter> {
  private Provider<GetHeaderLine> provider;

  public HomeHeadLinePresenter_Factory(Provider<GetHeaderLine> provider) {
    this.provider = provider;
  }

  @Override
  public HomeHeadLinePresenter get() {
    return newInstance(provider.get());
  }

  public static HomeHeadLinePresenter newInstance(GetHeaderLine interactor) {
    return new HomeHeadLinePresenter(interactor);
  }
}
