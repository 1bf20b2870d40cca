package com.finance.shelf.shelf2.presentation.presenter;

import com.lanrovan.android.finance.domain.interactor.GetMore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShelfMorePresenter_Factory implements Factory<ShelfMorePresenter> {
  private final Provider<GetMore> getMoreProvider;

  public ShelfMorePresenter_Factory(Provider<GetMore> getMoreProvider) {
    this.getMoreProvider = getMoreProvider;
  }

  @Override
  public ShelfMorePresenter get() {
    return new ShelfMorePresenter(getMoreProvider.get());
  }

  public static ShelfMorePresenter_Factory create(Provider<GetMore> getMoreProvider) {
    return new ShelfMorePresenter_Factory(getMoreProvider);
  }
}
