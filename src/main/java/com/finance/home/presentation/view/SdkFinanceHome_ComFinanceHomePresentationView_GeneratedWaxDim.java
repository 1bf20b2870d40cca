/*
 * Registers the HomeView and ViewError class names with the WaxDim base class under one module
 * WaxInfo; init is passed 2, matching the two registrations.
 */
package com.finance.home.presentation.view;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationView_GeneratedWaxDim extends WaxDim
{
	public SdkFinanceHome_ComFinanceHomePresentationView_GeneratedWaxDim()
	{
		this.init(2);
		final WaxInfo info = new WaxInfo("sdk-finance-home", "4.2.1");
		this.registerWaxDim(HomeView.class.getName(), info);
		this.registerWaxDim(ViewError.class.getName(), info);
	}
}
