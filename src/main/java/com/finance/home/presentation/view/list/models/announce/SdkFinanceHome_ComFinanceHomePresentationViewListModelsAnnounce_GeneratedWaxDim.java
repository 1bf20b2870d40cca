/*
 * Registers the class names of the four announce-package types with WaxDim, all under one WaxInfo
 * that carries a module name and a version string.
 */
package com.finance.home.presentation.view.list.models.announce;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsAnnounce_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomePresentationViewListModelsAnnounce_GeneratedWaxDim() {
        // The 4 passed to init equals the number of registerWaxDim calls below.
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home","4.2.1");
        registerWaxDim(AnnounceView.class.getName(), waxInfo);
        registerWaxDim(AnnounceViewModelBuilder.class.getName(), waxInfo);
        registerWaxDim(AnnounceViewModel_.class.getName(), waxInfo);
        registerWaxDim(AnnounceView_MembersInjector.class.getName(), waxInfo);
    }
}
