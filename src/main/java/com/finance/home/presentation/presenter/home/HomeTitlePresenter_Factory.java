/*
 * Supplies HomeTitlePresenter instances for dependency injection. get() and create() both fetch a
 * GetUser from the stored provider on each call and build a new presenter around it.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeTitlePresenter_Factory implements Factory<HomeTitlePresenter> {
  private Provider<GetUser> getUserProvider;

  public HomeTitlePresenter_Factory(Provider<GetUser> getUserProvider) {
    this.getUserProvider = getUserProvider;
  }

  @Override
  public HomeTitlePresenter get() {
    return create();
  }

  public HomeTitlePresenter create() {
    return new HomeTitlePresenter(getUserProvider.get());
  }
}
