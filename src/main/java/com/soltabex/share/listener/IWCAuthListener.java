package com.soltabex.share.listener;

import com.soltabex.share.data.WeiboData;

/** Result of one platform authorization; type is the platform code. */
public interface IWCAuthListener {
	void onSuccess(WeiboData weiboData, int type);

	void onError(String errorMessage, int type);

	void onCancel(int type);
}
