/*
 * Registers the class names of the four refresh types with the WaxDim base class. All four share
 * one WaxInfo built from the module name and version string.
 */
package com.finance.home.presentation.presenter.refresh;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationPresenterRefresh_GeneratedWaxDim extends WaxDim
{
	public SdkFinanceHome_ComFinanceHomePresentationPresenterRefresh_GeneratedWaxDim()
	{
		// The argument 4 matches the four registerWaxDim calls below.
		this.init(4);
		// One WaxInfo instance is shared by every registration in this constructor.
		final WaxInfo info = new WaxInfo("sdk-finance-home", "4.2.1");
		this.registerWaxDim(Refresh.class.getName(), info);
		this.registerWaxDim(RefreshManager.class.getName(), info);
		this.registerWaxDim(RefreshObserverDelegate.class.getName(), info);
		this.registerWaxDim(RefreshSubscriber.class.getName(), info);
	}
}
