package com.lanrovan.android.creditguardsdk.activity;

import com.lanrovan.creditguard.protocol.result.CreditGuardTradeDetailResult;

/**
 * Deferred form of handleResult's resumed branch: shows the cached result, then starts the server
 * request, in that order.
 */
class CgTradeDetailActivity$2 implements Runnable
{
	final CgTradeDetailActivity activity;
	final boolean hideLoading;
	final CreditGuardTradeDetailResult result;

	CgTradeDetailActivity$2(CgTradeDetailActivity activity, boolean hideLoading, CreditGuardTradeDetailResult result)
	{
		this.activity = activity;
		this.hideLoading = hideLoading;
		this.result = result;
	}

	@Override
	public void run()
	{
		this.activity.showTradeDetails(this.hideLoading, this.result);
		this.activity.requestRemote();
	}
}
