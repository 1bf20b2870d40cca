package com.finance.shelf.shelf2.presentation.presenter;

import com.lanrovan.android.finance.domain.interactor.GetClassifies;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShelfProductPresenter_Factory implements Factory<ShelfProductPresenter> {
  private final Provider<GetClassifies> getClassifiesProvider;

  public ShelfProductPresenter_Factory(Provider<GetClassifies> getClassifiesProvider) {
    this.getClassifiesProvider = getClassifiesProvider;
  }

  @Override
  public ShelfProductPresenter get() {
    return new ShelfProductPresenter(getClassifiesProvider.get());
  }

  public static ShelfProductPresenter_Factory create(Provider<GetClassifies> getClassifiesProvider) {
    return new ShelfProductPresenter_Factory(getClassifiesProvider);
  }
}
