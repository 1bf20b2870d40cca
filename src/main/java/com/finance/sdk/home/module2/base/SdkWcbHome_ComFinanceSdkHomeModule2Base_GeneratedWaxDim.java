/*
 * Registers all nine classes of this package with the WaxDim base class, under one shared WaxInfo
 * built from a module name and a version string.
 */
package com.finance.sdk.home.module2.base;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keep stops code shrinking tools from removing or renaming this class.
 */
@Keep
public class SdkWcbHome_ComFinanceSdkHomeModule2Base_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeModule2Base_GeneratedWaxDim() {
        // The 9 given to init matches the nine registerWaxDim calls that follow.
        super.init(9);
        // This one WaxInfo instance is shared by every registration below.
        WaxInfo sdkWcbHome_ComFinanceSdkHomeModule2Base_GeneratedInfo = new WaxInfo("sdk-wcb-home", "1.20.81");
        // Each call passes a fully qualified class name from this package as a plain string, so
        // these strings do not follow a class rename.
        this.registerWaxDim("com.finance.sdk.home.module2.base.BaseAct", sdkWcbHome_ComFinanceSdkHomeModule2Base_GeneratedInfo);
        this.registerWaxDim("com.finance.sdk.home.module2.base.BaseFrag", sdkWcbHome_ComFinanceSdkHomeModule2Base_GeneratedInfo);
        this.registerWaxDim("com.finance.sdk.home.module2.base.BasePresenter", sdkWcbHome_ComFinanceSdkHomeModule2Base_GeneratedInfo);
        this.registerWaxDim("com.finance.sdk.home.module2.base.IBaseMiddleView", sdkWcbHome_ComFinanceSdkHomeModule2Base_GeneratedInfo);
        this.registerWaxDim("com.finance.sdk.home.module2.base.IBasePresenter", sdkWcbHome_ComFinanceSdkHomeModule2Base_GeneratedInfo);
        this.registerWaxDim("com.finance.sdk.home.module2.base.IBaseView", sdkWcbHome_ComFinanceSdkHomeModule2Base_GeneratedInfo);
        this.registerWaxDim("com.finance.sdk.home.module2.base.LazyLoadFrag", sdkWcbHome_ComFinanceSdkHomeModule2Base_GeneratedInfo);
        this.registerWaxDim("com.finance.sdk.home.module2.base.PassiveLoadFrag", sdkWcbHome_ComFinanceSdkHomeModule2Base_GeneratedInfo);
        this.registerWaxDim("com.finance.sdk.home.module2.base.ViewBaseImpl", sdkWcbHome_ComFinanceSdkHomeModule2Base_GeneratedInfo);
    }
}
