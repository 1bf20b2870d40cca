package com.finance.shelf.shelf2.presentation.presenter;

import com.lanrovan.android.finance.domain.interactor.GetShelfFunc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShelfFuncPresenter_Factory implements Factory<ShelfFuncPresenter> {
  private final Provider<GetShelfFunc> getShelfFuncProvider;

  public ShelfFuncPresenter_Factory(Provider<GetShelfFunc> getShelfFuncProvider) {
    this.getShelfFuncProvider = getShelfFuncProvider;
  }

  @Override
  public ShelfFuncPresenter get() {
    return new ShelfFuncPresenter(getShelfFuncProvider.get());
  }

  public static ShelfFuncPresenter_Factory create(Provider<GetShelfFunc> getShelfFuncProvider) {
    return new ShelfFuncPresenter_Factory(getShelfFuncProvider);
  }
}
