/*
 * Registers the class name of SpaceEpoxyModel under a single WaxInfo owner, once, each time an
 * instance is constructed.
 */
package com.finance.home.presentation.view.list.models.base;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsBase_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomePresentationViewListModelsBase_GeneratedWaxDim() {
        super();
        // init method call with the class count.
		super.init(1);
        // The count passed to init above is 1, matching the one registerWaxDim call that follows;
        // keep the two in step.
        WaxInfo ownerWaxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
				registerWaxDim(SpaceEpoxyModel.class.getName() , ownerWaxInfo);
    }

}
