/*
 * Registers sixteen view classes of this package with the WaxDim base class, all under one WaxInfo
 * built from a module name and a version string.
 */
package com.finance.sdk.home.module2.home.view;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeModule2HomeView_GeneratedWaxDim extends WaxDim {
  public SdkWcbHome_ComFinanceSdkHomeModule2HomeView_GeneratedWaxDim() {
    // init receives 16, which matches the number of registerWaxDim calls that follow.
    super.init(16);
    WaxInfo _waxInfo = new WaxInfo("sdk-wcb-home", "1.20.81");
    // This entry is given as a literal class name; the others use Class.getName().
    registerWaxDim("com.finance.sdk.home.module2.home.view.BannerViewHolder", _waxInfo);
    registerWaxDim(CircleTextView.class.getName(), _waxInfo);
    registerWaxDim(FinanceProductItemWidget.class.getName(), _waxInfo);
    registerWaxDim(FinanceProductPagerAdapter.class.getName(), _waxInfo);
    registerWaxDim(FinanceProductSelectionWidget.class.getName(), _waxInfo);
    registerWaxDim(FunctionEntranceBar.class.getName(), _waxInfo);
    registerWaxDim(HomeCommonListView.class.getName(), _waxInfo);
    registerWaxDim(HomeSearchToolbar.class.getName(), _waxInfo);
    registerWaxDim(HomeTitleListGroupView.class.getName(), _waxInfo);
    registerWaxDim(HomeToolbar.class.getName(), _waxInfo);
    registerWaxDim(MarqueeQuotesItemWidget.class.getName(), _waxInfo);
    registerWaxDim(NoticeWidget.class.getName(), _waxInfo);
    registerWaxDim(RecommendNewcomerProductItemWidget.class.getName(), _waxInfo);
    registerWaxDim(RecommendOldUserProductItemWidget.class.getName(), _waxInfo);
    registerWaxDim(RecommendProductItemContainer.class.getName(), _waxInfo);
    registerWaxDim(ValuationView.class.getName(), _waxInfo);
  }
}
