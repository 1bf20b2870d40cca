package com.finance.shelf.shelf2.presentation.presenter;

import com.lanrovan.android.finance.domain.interactor.GetAnnounce;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnouncePresenter_Factory implements Factory<AnnouncePresenter> {
  private final Provider<GetAnnounce> getAnnounceProvider;

  public AnnouncePresenter_Factory(Provider<GetAnnounce> getAnnounceProvider) {
    this.getAnnounceProvider = getAnnounceProvider;
  }

  @Override
  public AnnouncePresenter get() {
    return new AnnouncePresenter(getAnnounceProvider.get());
  }

  public static AnnouncePresenter_Factory create(Provider<GetAnnounce> getAnnounceProvider) {
    return new AnnouncePresenter_Factory(getAnnounceProvider);
  }
}
