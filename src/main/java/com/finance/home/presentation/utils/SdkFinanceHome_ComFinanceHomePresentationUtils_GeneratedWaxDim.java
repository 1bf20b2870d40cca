/*
 * Registers DateTime's class name with the WaxDim base class under a WaxInfo carrying this
 * module's name and version; init is passed 1, matching the single registration.
 */
package com.finance.home.presentation.utils;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationUtils_GeneratedWaxDim extends WaxDim
{
	public SdkFinanceHome_ComFinanceHomePresentationUtils_GeneratedWaxDim()
	{
		this.init(1);
		final WaxInfo info = new WaxInfo("sdk-finance-home", "4.2.1");
		this.registerWaxDim(DateTime.class.getName(), info);
	}
}
