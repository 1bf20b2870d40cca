/*
 * Creates HomeRefreshPresenter instances for dependency injection. The presenter takes no
 * dependencies, so get(), create() and newInstance() each just return a new presenter.
 */
package com.finance.home.presentation.presenter.home;

import dagger.internal.Factory;

public final class HomeRefreshPresenter_Factory implements Factory<HomeRefreshPresenter> {
  private static final HomeRefreshPresenter_Factory INSTANCE = new HomeRefreshPresenter_Factory();

  @Override
  public HomeRefreshPresenter get() {
    return create();
  }

  public HomeRefreshPresenter create() {
    return new HomeRefreshPresenter();
  }

  public static HomeRefreshPresenter newInstance() {
    return new HomeRefreshPresenter();
  }
}
