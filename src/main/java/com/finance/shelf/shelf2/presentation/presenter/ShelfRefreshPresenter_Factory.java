package com.finance.shelf.shelf2.presentation.presenter;

import dagger.internal.Factory;

public final class ShelfRefreshPresenter_Factory implements Factory<ShelfRefreshPresenter> {
  private static final ShelfRefreshPresenter_Factory INSTANCE = new ShelfRefreshPresenter_Factory();

  @Override
  public ShelfRefreshPresenter get() {
    return new ShelfRefreshPresenter();
  }

  public static ShelfRefreshPresenter_Factory create() {
    return INSTANCE;
  }
}
