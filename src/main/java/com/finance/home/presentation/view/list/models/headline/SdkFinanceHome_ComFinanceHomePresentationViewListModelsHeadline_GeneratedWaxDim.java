/*
 * Registers the fully qualified names of the eight headline classes, covering both the BBSHL and
 * MemberEntrance views with their model builders, models and view bindings, under one shared
 * WaxInfo module record.
 */
package com.finance.home.presentation.view.list.models.headline;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsHeadline_GeneratedWaxDim extends WaxDim {
  public SdkFinanceHome_ComFinanceHomePresentationViewListModelsHeadline_GeneratedWaxDim() {
    // The argument 8 equals the number of registerWaxDim calls that follow.
    super.init(8);
    // Each name below is registered with this single WaxInfo, which carries the module name and a
    // version string.
    WaxInfo module = new WaxInfo("sdk-finance-home","4.2.1");
    registerWaxDim("com.finance.home.presentation.view.list.models.headline.BBSHLView",module);
    registerWaxDim("com.finance.home.presentation.view.list.models.headline.BBSHLViewModelBuilder",module);
    registerWaxDim("com.finance.home.presentation.view.list.models.headline.BBSHLViewModel_",module);
    registerWaxDim("com.finance.home.presentation.view.list.models.headline.BBSHLView_ViewBinding",module);
    registerWaxDim("com.finance.home.presentation.view.list.models.headline.MemberEntranceView",module);
    registerWaxDim("com.finance.home.presentation.view.list.models.headline.MemberEntranceViewModelBuilder",module);
    registerWaxDim("com.finance.home.presentation.view.list.models.headline.MemberEntranceViewModel_",module);
    registerWaxDim("com.finance.home.presentation.view.list.models.headline.MemberEntranceView_ViewBinding",module);
  }
}
