/*
 * Registers the three types of this package under one shared module info object, passing init a
 * count equal to the three registrations.
 */
package com.finance.sdk.home.module.home.wcb;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeModuleHomeWcb_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeModuleHomeWcb_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home","1.27.41");
        // Names come from class references, so renaming a class updates these entries with it.
        registerWaxDim(IWcbHome.class.getName(), waxInfo);
        registerWaxDim(WcbHomeFrag.class.getName(), waxInfo);
        registerWaxDim(WcbHomePresenter.class.getName(), waxInfo);
    }
}
