package com.lanrovan.android.creditguardsdk.activity;

import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.network.task.CacheManagerTask$OnReadFinishListener;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.creditguard.protocol.result.CreditGuardTradeDetailResult;

class CgTradeDetailActivity$1 implements CacheManagerTask$OnReadFinishListener
{
	final CgTradeDetailActivity activity;

	CgTradeDetailActivity$1(CgTradeDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReadFinished(Object data)
	{
		// With nothing cached, the long under "2" is reset to 0; a server response later sets the
		// same key to lastUpdateTime.
		if (data == null)
		{
			CgConfig.putLong("2", 0L);
		}
		// true: the cache result, even a null one, hides the loading view.
		this.activity.handleResult(true, StorageUtils.castTo(CreditGuardTradeDetailResult.class, data));
	}
}
