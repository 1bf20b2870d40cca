/*
 * Dagger factory for Home2ProductPresenter that resolves all three interactor providers on every
 * get call and passes them to newInstance, so each call yields a separate presenter.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetClassifies;
import com.finance.home.domain.interactor.GetFinanceProduct;
import com.finance.home.domain.interactor.GetFundProduct;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Home2ProductPresenter_Factory implements Factory<Home2ProductPresenter> {
  private Provider<GetFinanceProduct> productProvider;

  private Provider<GetFundProduct> fundProvider;

  private Provider<GetClassifies> classifyProvider;

  public Home2ProductPresenter_Factory(Provider<GetFinanceProduct> productProvider, Provider<GetFundProduct> fundProvider, Provider<GetClassifies> classifyProvider) {
    this.productProvider = productProvider;
    this.fundProvider = fundProvider;
    this.classifyProvider = classifyProvider;
  }

  @Override
  public Home2ProductPresenter get() {
    // Providers are read in constructor parameter order: product, fund, then classify.
    return newInstance(productProvider.get(), fundProvider.get(), classifyProvider.get());
  }

  /**
   * Static path to the package-private constructor that needs no providers, so a caller can pass
   * interactors it has built by hand.
   */
  public static Home2ProductPresenter newInstance(GetFinanceProduct productInteractor, GetFundProduct fundInteractor, GetClassifies classifyInteractor) {
    return new Home2ProductPresenter(productInteractor, fundInteractor, classifyInteractor);
  }
}
