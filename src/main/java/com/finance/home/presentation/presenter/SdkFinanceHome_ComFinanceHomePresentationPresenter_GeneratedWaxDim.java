/*
 * Registers the class names of this package's three presenter interfaces with the WaxDim base, all
 * sharing one WaxInfo of module name and version; init receives 3, matching the three
 * registrations.
 */
package com.finance.home.presentation.presenter;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationPresenter_GeneratedWaxDim extends WaxDim {
   public  SdkFinanceHome_ComFinanceHomePresentationPresenter_GeneratedWaxDim() {
        super.init(3);
        WaxInfo info = new WaxInfo("sdk-finance-home", "4.2.1");

        registerWaxDim(HomePresenter.class.getName(), info);
        registerWaxDim(Presenter.class.getName(), info);
        registerWaxDim(RefreshPresenter.class.getName(), info);
   }
}
