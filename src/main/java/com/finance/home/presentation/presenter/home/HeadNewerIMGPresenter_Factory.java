/*
 * Dagger factory that builds a new HeadNewerIMGPresenter on each get call, pulling the
 * GetHeadNewerIMG interactor from the provider every time, so no instance is shared between calls.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetHeadNewerIMG;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeadNewerIMGPresenter_Factory implements Factory<HeadNewerIMGPresenter> {
  private Provider<GetHeadNewerIMG> provider;

  public HeadNewerIMGPresenter_Factory(Provider<GetHeadNewerIMG> provider) {
    this.provider = provider;
  }

  @Override
  public HeadNewerIMGPresenter get() {
    HeadNewerIMGPresenter result = new HeadNewerIMGPresenter(provider.get());
    return result;
  }
}
