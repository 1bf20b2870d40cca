package com.lanrovan.android.creditguardsdk.activity;

import com.lanrovan.creditguard.protocol.result.CreditGuardTradeDetailResult;

/**
 * Replays a server response exactly as delivered once the activity is resumed, since it cannot be
 * shown while paused.
 */
class CgTradeDetailActivity$GetCgTradeDetailHandle$1
implements Runnable
{
	final CgTradeDetailActivity$GetCgTradeDetailHandle handle;
	final boolean hideLoading;
	final CreditGuardTradeDetailResult result;
	final String message;

	CgTradeDetailActivity$GetCgTradeDetailHandle$1(CgTradeDetailActivity$GetCgTradeDetailHandle handle, boolean hideLoading, CreditGuardTradeDetailResult result, String message)
	{
		this.handle = handle;
		this.hideLoading = hideLoading;
		this.result = result;
		this.message = message;
	}

	@Override
	public void run()
	{
		this.handle.handleResponse(this.hideLoading, this.result, this.message);
	}
}
