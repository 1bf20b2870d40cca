/*
 * Supplies HomeRefreshUserPresenter instances for dependency injection. get() and create() take a
 * RefreshUser and a GetUser from their providers on every call and return a new presenter, while
 * newInstance builds one from use cases already in hand.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetUser;
import com.finance.home.domain.interactor.RefreshUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRefreshUserPresenter_Factory implements Factory<HomeRefreshUserPresenter> {
  private Provider<RefreshUser> refreshUserProvider;

  private Provider<GetUser> getUserProvider;

  /**
   * The providers are stored here and not resolved, so each later create call resolves them again.
   */
  public HomeRefreshUserPresenter_Factory(Provider<RefreshUser> refreshUserProvider, Provider<GetUser> getUserProvider) {
    this.refreshUserProvider = refreshUserProvider;
    this.getUserProvider = getUserProvider;
  }

  @Override
  public HomeRefreshUserPresenter get() {
    return create();
  }

  public HomeRefreshUserPresenter create() {
    return new HomeRefreshUserPresenter(refreshUserProvider.get(), getUserProvider.get());
  }

  public static HomeRefreshUserPresenter newInstance(RefreshUser refreshUser, GetUser getUser) {
    return new HomeRefreshUserPresenter(refreshUser, getUser);
  }
}
