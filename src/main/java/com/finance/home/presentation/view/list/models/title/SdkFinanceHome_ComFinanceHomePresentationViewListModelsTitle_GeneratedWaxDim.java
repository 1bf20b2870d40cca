/*
 * Registers the five title-package classes, covering the fragment, both title views and their
 * bindings, with WaxDim under one shared WaxInfo, all inside the constructor.
 */
package com.finance.home.presentation.view.list.models.title;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsTitle_GeneratedWaxDim extends WaxDim {
	public SdkFinanceHome_ComFinanceHomePresentationViewListModelsTitle_GeneratedWaxDim() {
		// 5 matches the five registerWaxDim calls below and must be kept equal to them.
		super.init(5);
		WaxInfo waxInfo = new WaxInfo("sdk-finance-home","4.2.1");
		registerWaxDim(LoginFragment.class.getName(), waxInfo);
		registerWaxDim(NewerTitleView.class.getName(), waxInfo);
		registerWaxDim(NewerTitleView_ViewBinding.class.getName(), waxInfo);
		registerWaxDim(OldTitleView.class.getName(), waxInfo);
		registerWaxDim(OldTitleView_ViewBinding.class.getName(), waxInfo);
	}
}
