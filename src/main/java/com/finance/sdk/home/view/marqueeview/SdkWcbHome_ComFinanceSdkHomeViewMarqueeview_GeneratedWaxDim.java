/*
 * Registers four class names of this package with the WaxDim base under one shared WaxInfo,
 * passing 4 to init to match.
 */
package com.finance.sdk.home.view.marqueeview;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeViewMarqueeview_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeViewMarqueeview_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        // Every name here is a plain string, so a renamed class still compiles but leaves its old
        // name registered.
        super.registerWaxDim("com.finance.sdk.home.view.marqueeview.IMarqueeItem", waxInfo);
        super.registerWaxDim("com.finance.sdk.home.view.marqueeview.IMarqueeItemAdapter", waxInfo);
        super.registerWaxDim("com.finance.sdk.home.view.marqueeview.MarqueeView", waxInfo);
        super.registerWaxDim("com.finance.sdk.home.view.marqueeview.Utils", waxInfo);
    }
}
