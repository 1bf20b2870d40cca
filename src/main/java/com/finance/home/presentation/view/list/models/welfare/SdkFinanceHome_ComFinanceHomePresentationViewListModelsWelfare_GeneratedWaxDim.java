/*
 * Registers the four welfare-package classes, covering the view, its model builder, its Epoxy
 * model and its binding, with WaxDim under a single WaxInfo built in the constructor.
 */
package com.finance.home.presentation.view.list.models.welfare;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsWelfare_GeneratedWaxDim extends WaxDim {
	public SdkFinanceHome_ComFinanceHomePresentationViewListModelsWelfare_GeneratedWaxDim() {
		// 4 equals the number of registerWaxDim calls that follow and has to change along with
		// them.
		super.init(4);
		WaxInfo waxInfo = new WaxInfo("sdk-finance-home","4.2.1");
		registerWaxDim(NewerWelfareView.class.getName(), waxInfo);
		registerWaxDim(NewerWelfareViewModelBuilder.class.getName(), waxInfo);
		registerWaxDim(NewerWelfareViewModel_.class.getName(), waxInfo);
		registerWaxDim(NewerWelfareView_ViewBinding.class.getName(), waxInfo);
	}
}
