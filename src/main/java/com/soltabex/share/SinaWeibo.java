package com.soltabex.share;

import android.app.Activity;

import com.soltabex.share.data.UserInfo;
import com.soltabex.share.data.WeiboData;
import com.soltabex.share.listener.HandlerWCGetUserInfoListener;
import com.soltabex.share.listener.IWCGetUserInfoListener;
import com.soltabex.share.weibo.Weibo;
import com.soltabex.share.weibo.WeiboCenter;

/** Sina Weibo (type 3): user info of the account saved by the last authorization. */
public class SinaWeibo extends Action {

	private final Activity mActivity;

	public SinaWeibo(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void getUserInfo(IWCGetUserInfoListener getUserInfoListener) {
		final HandlerWCGetUserInfoListener listener = new HandlerWCGetUserInfoListener(getUserInfoListener);
		WeiboCenter.getItemByType(mActivity, getType(), new WeiboCenter.InitDataListener() {
			@Override
			public void finish(WeiboData weiboData) throws Exception {
				// Without a stored, valid token there is nothing to ask for.
				if (weiboData == null || !weiboData.isActivated()) {
					listener.onError(mActivity.getResources().getString(R.string.not_auth), getType());
					return;
				}
				try {
					UserInfo userInfo = Weibo.createWeibo(weiboData).getUserInfo();
					listener.onSuccess(userInfo, getType());
				} catch (Exception e) {
					listener.onError(e.getMessage(), getType());
				}
			}
		});
	}

	@Override
	public int getType() {
		return 3;
	}
}
