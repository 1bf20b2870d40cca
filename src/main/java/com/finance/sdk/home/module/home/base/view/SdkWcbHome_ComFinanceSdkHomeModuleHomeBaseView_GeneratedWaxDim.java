package com.finance.sdk.home.module.home.base.view;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.sdk.home.module.home.base.view to their module sdk-wcb-home.
 */
@Keep
public class SdkWcbHome_ComFinanceSdkHomeModuleHomeBaseView_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeModuleHomeBaseView_GeneratedWaxDim() {
        super.init(20);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        registerWaxDim("com.finance.sdk.home.module.home.base.view.CircleTextView", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.FinanceProductPagerAdapter", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.FinanceProductSelectionWidget", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.FinancialStandardShelfGroupView", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.FixedInvestShelfGroupView", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.FunctionEntranceBar", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.FundTaskBannerViewHolder", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.HomeCommonListView", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.HomeSearchToolbar", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.HomeTitleListGroupView", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.HomeToolbar", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.HotFundWordsView", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.InvestOpportunityShelfGroupView", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.InvestOpportunityWidget", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.ResearchShelfGroupViewV2", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.SelectedShelfGroupView", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.ShelfSlidingTabLayout", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.ShelfViewPager", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.SuperFunctionEntranceBar", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.base.view.ValuationView", waxInfo);
    }
}
