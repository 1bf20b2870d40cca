/*
 * Registers twelve banner-package class names, each with the same WaxInfo built from a module name
 * and a version string.
 */
package com.finance.home.presentation.view.widget.banner;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewWidgetBanner_GeneratedWaxDim extends WaxDim {
  public SdkFinanceHome_ComFinanceHomePresentationViewWidgetBanner_GeneratedWaxDim() {
    // The 12 passed here matches the number of registerWaxDim calls below.
    super.init(12);
    WaxInfo waxInfo = new WaxInfo("sdk-finance-home","4.2.1");
    registerWaxDim(BannerImageHolder.class.getName(),waxInfo);
    registerWaxDim(BannerInfo.class.getName(),waxInfo);
    registerWaxDim(CBLoopViewPager.class.getName(),waxInfo);
    registerWaxDim(CBPageAdapter.class.getName(),waxInfo);
    registerWaxDim(CBPageChangeListener.class.getName(),waxInfo);
    registerWaxDim(CBViewHolderCreator.class.getName(),waxInfo);
    registerWaxDim(ConvenientBanner.class.getName(),waxInfo);
    registerWaxDim(Holder.class.getName(),waxInfo);
    registerWaxDim(HomeMarketConvenientBanner.class.getName(),waxInfo);
    registerWaxDim(OnHolderPointListener.class.getName(),waxInfo);
    registerWaxDim(OnItemClickListener.class.getName(),waxInfo);
    registerWaxDim(ViewPagerScroller.class.getName(),waxInfo);
  }
}
