package com.soltabex.share.listener;

import com.soltabex.share.data.UserInfo;

/** Result of a user-info lookup; type is the platform code. */
public interface IWCGetUserInfoListener {
	void onSuccess(UserInfo userInfo, int type);

	void onError(String errorMessage, int type);

	void onCancel(int type);
}
