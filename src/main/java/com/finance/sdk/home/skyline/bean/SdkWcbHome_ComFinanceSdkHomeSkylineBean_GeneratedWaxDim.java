/*
 * Registers twenty classes of this package with the WaxDim base, all tagged with one shared
 * WaxInfo naming the module and a version string. Every name comes from a class literal, so
 * renaming or removing one of these classes fails the build instead of leaving a stale name
 * behind.
 */
package com.finance.sdk.home.skyline.bean;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class SdkWcbHome_ComFinanceSdkHomeSkylineBean_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeSkylineBean_GeneratedWaxDim() {
        // 20 matches the 20 registerWaxDim calls below, from FinanceScbAppHome to BaseTrackEvent.
        // Adding or dropping a class means changing this number too.
        super.init(20);
        // One WaxInfo instance is passed to every call below, so all twenty entries carry the same
        // module name and version.
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        super.registerWaxDim(FinanceScbAppHome.class.getName(), waxInfo);
        super.registerWaxDim(FinanceScbAppHomeInfo.class.getName(), waxInfo);
        super.registerWaxDim(FinanceScbAppHomeNotice.class.getName(), waxInfo);
        super.registerWaxDim(FinanceScbAppHomePage.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeBanner.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeEdu.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeEye.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeHeader.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeIcon.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeProduct.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeProductMore.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeProductV5.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeRecAddChoice.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeRecFundMgr.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeRecTab.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeRecV5.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeSearchKeywords.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbAppHomeWelfare.class.getName(), waxInfo);
        super.registerWaxDim(FinanceWcbLoginEnterPage.class.getName(), waxInfo);
        super.registerWaxDim(BaseTrackEvent.class.getName(), waxInfo);
    }
}
