/*
 * Registers CustomViewPager and MZBannerView with the WaxDim base under one shared WaxInfo; init
 * receives 2, matching the two calls.
 */
package com.finance.sdk.home.view.mzbanner;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeViewMzbanner_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeViewMzbanner_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        super.registerWaxDim(CustomViewPager.class.getName(), waxInfo);
        super.registerWaxDim(MZBannerView.class.getName(), waxInfo);
    }
}
