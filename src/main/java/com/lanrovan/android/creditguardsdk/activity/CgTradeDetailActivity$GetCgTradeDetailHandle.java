package com.lanrovan.android.creditguardsdk.activity;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.creditguard.protocol.result.CreditGuardTradeDetailResult;

/**
 * Server response listener; it uses the same destroyed and resumed checks as handleResult.
 */
class CgTradeDetailActivity$GetCgTradeDetailHandle
extends CgResponseListener<CreditGuardTradeDetailResult>
{
	final CgTradeDetailActivity activity;

	CgTradeDetailActivity$GetCgTradeDetailHandle(CgTradeDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(boolean hideLoading, CreditGuardTradeDetailResult result, String message)
	{
		if (this.activity.hasBeenDestroyed()) {
			return;
		}
		if (this.activity.isResumedState()) {
			handleResponse(hideLoading, result, message);
		} else {
			this.activity.runWhenResumed(new CgTradeDetailActivity$GetCgTradeDetailHandle$1(this, hideLoading, result, message));
		}
	}

	final void handleResponse(boolean hideLoading, CreditGuardTradeDetailResult result, String message)
	{
		// hideLoading false, a null result or a null status counts as failure: only the message is
		// toasted, and nothing is stored or shown.
		if ((!hideLoading) || (result == null) || (result.status == null))
		{
			CgApplication.showToast(message);

			return;
		}
		// Stored before the tradeDetail check, so it is kept even when no details arrive.
		CgConfig.putLong("2", result.lastUpdateTime.longValue());
		if (result.tradeDetail != null)
		{
			// false leaves the loading view alone. Display must come before cacheResult, which
			// saves the adapter's merged list.
			this.activity.showTradeDetails(false, result);
			this.activity.cacheResult(result);
		}
	}
}
