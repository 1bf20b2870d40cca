/*
 * On construction, registers the names of eight classes in this package under one shared WaxInfo
 * owner: the two row views, their builder interfaces, their models and their view bindings.
 */
package com.finance.home.presentation.view.list.models.bottom;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsBottom_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomePresentationViewListModelsBottom_GeneratedWaxDim() {
        super();
        // init method call with the class count.
		super.init(8);
        // init receives 8, one for each registerWaxDim call below; keep the two equal when a class
        // is added or removed here.
        WaxInfo ownerWaxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
				registerWaxDim(NewerBottom.class.getName() , ownerWaxInfo);
							registerWaxDim(NewerBottomModelBuilder.class.getName() , ownerWaxInfo);
							registerWaxDim(NewerBottomModel_.class.getName() , ownerWaxInfo);
							registerWaxDim(NewerBottom_ViewBinding.class.getName() , ownerWaxInfo);
							registerWaxDim(OldBottom.class.getName() , ownerWaxInfo);
							registerWaxDim(OldBottomModelBuilder.class.getName() , ownerWaxInfo);
							registerWaxDim(OldBottomModel_.class.getName() , ownerWaxInfo);
							registerWaxDim(OldBottom_ViewBinding.class.getName() , ownerWaxInfo);
						}

}
