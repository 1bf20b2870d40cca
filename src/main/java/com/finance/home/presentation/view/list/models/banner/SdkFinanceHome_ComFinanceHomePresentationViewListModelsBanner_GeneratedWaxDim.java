/*
 * Registers the banner package's four classes by class name, all under one shared WaxInfo, after
 * init(4).
 */
package com.finance.home.presentation.view.list.models.banner;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keeps this class and its constructor through code shrinking.
 */
@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsBanner_GeneratedWaxDim extends WaxDim{
    public SdkFinanceHome_ComFinanceHomePresentationViewListModelsBanner_GeneratedWaxDim() {
        super.init(4);
        WaxInfo info = new WaxInfo("sdk-finance-home","4.2.1");
        registerWaxDim(HomeBanner.class.getName(),info);
        registerWaxDim(HomeBannerModelBuilder.class.getName(),info);
        registerWaxDim(HomeBannerModel_.class.getName(),info);
        registerWaxDim(HomeBanner_ViewBinding.class.getName(),info);
    }
}
