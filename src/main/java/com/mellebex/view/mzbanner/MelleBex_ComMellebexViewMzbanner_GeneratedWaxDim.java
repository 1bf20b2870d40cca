/*
 * Registers two view class names in this package as string literals against one shared WaxInfo, so
 * a renamed class is not caught at compile time.
 */
package com.mellebex.view.mzbanner;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MelleBex_ComMellebexViewMzbanner_GeneratedWaxDim extends WaxDim {

    public MelleBex_ComMellebexViewMzbanner_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment","1.0.23");
        registerWaxDim("com.mellebex.view.mzbanner.CustomViewPager", waxInfo);
        registerWaxDim("com.mellebex.view.mzbanner.MZBannerView", waxInfo);
    }
}
