package com.soltabex.share;

import com.soltabex.share.data.ShareData;
import com.soltabex.share.listener.IWCAuthListener;
import com.soltabex.share.listener.IWCGetUserInfoListener;
import com.soltabex.share.listener.IWCShareListener;

/**
 * One share platform (WeChat, QQ, Weibo). Each platform overrides what it supports; the others
 * report that the type is not supported.
 */
public abstract class Action {

	public void share(ShareData shareData, IWCShareListener wcShareListener) {
		if (wcShareListener != null) {
			wcShareListener.onError("unsupported share type " + getType(), getType());
		}
	}

	public void doAuth(IWCAuthListener wcAuthListener) {
		if (wcAuthListener != null) {
			wcAuthListener.onError("unsupported auth type " + getType(), getType());
		}
	}

	public void getUserInfo(IWCGetUserInfoListener getUserInfoListener) {
		if (getUserInfoListener != null) {
			getUserInfoListener.onError("unsupported user info type " + getType(), getType());
		}
	}

	/** Platform code: 3 Sina Weibo, 4 Tencent Weibo, 7 QQ, 12 WeChat friends, 13 WeChat moments. */
	public abstract int getType();
}
