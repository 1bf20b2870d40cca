/*
 * Registers the home fragment, its presenter and IHome under one shared WaxInfo. init(3) matches
 * the three registerWaxDim calls, and getName() keeps each entry in step with the class's real
 * name.
 */
package com.finance.sdk.home.module.home.base;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeModuleHomeBase_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeModuleHomeBase_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        registerWaxDim(com.finance.sdk.home.module.home.base.HomeFrag.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.module.home.base.HomePresenter.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.module.home.base.IHome.class.getName(), waxInfo);
    }
}
