/*
 * Empty builder interface implemented by MarketNewerBannerModel_; it declares no methods.
 */
package com.finance.home.presentation.view.list.models.newerBanner;

public interface MarketNewerBannerModelBuilder {
}
