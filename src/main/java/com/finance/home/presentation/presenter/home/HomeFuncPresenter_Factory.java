/*
 * Dagger factory producing a separate HomeFuncPresenter per get call, so the loading and loaded
 * flags are never shared between the instances it returns.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetFuncEntrance;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFuncPresenter_Factory implements Factory<HomeFuncPresenter> {
  private Provider<GetFuncEntrance> provider;

  public HomeFuncPresenter_Factory(Provider<GetFuncEntrance> provider) {
    this.provider = provider;
  }

  @Override
  public HomeFuncPresenter get() {
    return newInstance(provider.get());
  }

  public static HomeFuncPresenter newInstance(GetFuncEntrance interactor) {
    return new HomeFuncPresenter(interactor);
  }
}
