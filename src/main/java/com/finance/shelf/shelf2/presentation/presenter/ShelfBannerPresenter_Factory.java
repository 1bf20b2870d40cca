package com.finance.shelf.shelf2.presentation.presenter;

import com.lanrovan.android.finance.domain.interactor.GetBanners;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShelfBannerPresenter_Factory implements Factory<ShelfBannerPresenter> {
  private final Provider<GetBanners> getBannersProvider;

  public ShelfBannerPresenter_Factory(Provider<GetBanners> getBannersProvider) {
    this.getBannersProvider = getBannersProvider;
  }

  @Override
  public ShelfBannerPresenter get() {
    return new ShelfBannerPresenter(getBannersProvider.get());
  }

  public static ShelfBannerPresenter_Factory create(Provider<GetBanners> getBannersProvider) {
    return new ShelfBannerPresenter_Factory(getBannersProvider);
  }
}
