/*
 * Registers the three types of this package under one shared module info object; the count passed
 * to init matches the three registrations.
 */
package com.finance.sdk.home.module.home.jz;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeModuleHomeJz_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeModuleHomeJz_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home","1.27.41");
        // These names are literal strings, so renaming a class does not update its entry here.
        registerWaxDim("com.finance.sdk.home.module.home.jz.IJzHome", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.jz.JzHomeFrag", waxInfo);
        registerWaxDim("com.finance.sdk.home.module.home.jz.JzHomePresenter", waxInfo);
    }
}
