/*
 * Registers the home fragment, presenter and contract class names under one WaxInfo built from the
 * module name, after calling init(3) on the base WaxDim.
 */
package com.finance.sdk.home.module.home;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeModuleHome_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeModuleHome_GeneratedWaxDim() {
        super();
        super.init(3);
        WaxInfo info = new WaxInfo("sdk-wcb-home", "1.20.81");
        super.registerWaxDim(HomeFrag.class.getName(), info);
        super.registerWaxDim(HomePresenter.class.getName(), info);
        super.registerWaxDim(IHome.class.getName(), info);
    }
}
