/*
 * Supplies HomeProductPresenter instances for dependency injection. get() and create() pull a
 * GetOldProduct and a GetFundProduct from the two providers on every call and build a new
 * presenter, passing the use cases in constructor order.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetFundProduct;
import com.finance.home.domain.interactor.GetOldProduct;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeProductPresenter_Factory implements Factory<HomeProductPresenter> {
  private Provider<GetOldProduct> oldProductProvider;

  private Provider<GetFundProduct> fundProductProvider;

  public HomeProductPresenter_Factory(Provider<GetOldProduct> oldProductProvider, Provider<GetFundProduct> fundProductProvider) {
    this.oldProductProvider = oldProductProvider;
    this.fundProductProvider = fundProductProvider;
  }

  @Override
  public HomeProductPresenter get() {
    return create();
  }

  public HomeProductPresenter create() {
    return new HomeProductPresenter(oldProductProvider.get(), fundProductProvider.get());
  }

  /**
   * Builds a presenter from use cases already in hand, without touching the providers.
   */
  public static HomeProductPresenter newInstance(GetOldProduct oldProduct, GetFundProduct fundProduct) {
    return new HomeProductPresenter(oldProduct, fundProduct);
  }
}
