package com.soltabex.share.listener;

/** Result of one share; type is the platform code. */
public interface IWCShareListener {
	void onSuccess(int type);

	void onError(String errorMessage, int type);

	void onCancel(int type);
}
