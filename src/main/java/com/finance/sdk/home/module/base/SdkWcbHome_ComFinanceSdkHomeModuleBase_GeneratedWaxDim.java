/*
 * Registers the base activity, fragment, presenter and view types of this package under one shared
 * WaxInfo, using init(9) followed by nine registerWaxDim calls. @Keep stops shrinkers from
 * removing or renaming the class.
 */
package com.finance.sdk.home.module.base;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeModuleBase_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeModuleBase_GeneratedWaxDim() {
        super.init(9);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        // These names are plain string literals, not class references, so renaming or moving one
        // of these types does not update them here.
        registerWaxDim("com.finance.sdk.home.module.base.BaseAct", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.base.BaseFrag", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.base.BasePresenter", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.base.IBaseMiddleView", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.base.IBasePresenter", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.base.IBaseView", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.base.LazyLoadFrag", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.base.PassiveLoadFrag", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.base.ViewBaseImpl", waxInfo);
    }
}
