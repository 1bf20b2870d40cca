/*
 * Registers the home module's fragment, presenter and contract class names under one WaxInfo built
 * from the module name; @Keep stops code shrinkers from removing the class.
 */
package com.finance.sdk.home.module2.home;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeModule2Home_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeModule2Home_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home","1.20.81");
        this.registerWaxDim(HomeFrag2.class.getName(), waxInfo);
        this.registerWaxDim(HomePresenter.class.getName(), waxInfo);
        this.registerWaxDim(IHome.class.getName(), waxInfo);
    }
}
