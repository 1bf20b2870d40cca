/*
 * Registers the four banner classes by fully qualified name under one shared WaxInfo for the
 * sdk-finance-home module. The value passed to init matches the four registerWaxDim calls that
 * follow.
 */
package com.finance.home.presentation.view.list.models.newerBanner;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsNewerBanner_GeneratedWaxDim extends WaxDim {
  public SdkFinanceHome_ComFinanceHomePresentationViewListModelsNewerBanner_GeneratedWaxDim() {
    super.init(4);
    WaxInfo info = new WaxInfo("sdk-finance-home", "4.2.1");
    registerWaxDim(MarketNewerBanner.class.getName(), info);
    registerWaxDim(MarketNewerBannerModelBuilder.class.getName(), info);
    registerWaxDim(MarketNewerBannerModel_.class.getName(), info);
    registerWaxDim(MarketNewerBanner_ViewBinding.class.getName(), info);
  }
}
