/*
 * Registers seven view classes of this package with the WaxDim base under one shared WaxInfo; init
 * receives 7 to match.
 */
package com.finance.sdk.home.view;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeView_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeView_GeneratedWaxDim() {
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        super.registerWaxDim(AssetView2.class.getName(), waxInfo);
        // Four entries are written as literal strings rather than class literals, so the compiler
        // does not check them and renaming or moving one of those classes leaves a stale name
        // here.
        super.registerWaxDim("com.finance.sdk.home.view.CircleImageView", waxInfo);
        super.registerWaxDim("com.finance.sdk.home.view.DotProgressBar", waxInfo);
        super.registerWaxDim(PullToRefreshHeader.class.getName(), waxInfo);
        super.registerWaxDim("com.finance.sdk.home.view.SelectorBtn", waxInfo);
        super.registerWaxDim("com.finance.sdk.home.view.AssetView", waxInfo);
        super.registerWaxDim(AssetView4.class.getName(), waxInfo);
    }
}
