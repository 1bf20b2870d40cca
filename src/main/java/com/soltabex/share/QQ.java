package com.soltabex.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.soltabex.share.data.ShareData;
import com.soltabex.share.listener.HandlerWCShareListener;
import com.soltabex.share.listener.IWCShareListener;
import com.soltabex.share.util.Helper;

/** QQ (type 7): login, user info and sharing a link to a QQ chat. */
public class QQ extends BaseQQ {

	public QQ(Activity activity) {
		super(activity);
	}

	@Override
	public void share(ShareData shareData, IWCShareListener wcShareListener) {
		HandlerWCShareListener listener = new HandlerWCShareListener(wcShareListener);
		if (shareData == null) {
			listener.onError(mActivity.getResources().getString(R.string.sharedata_must_not_null), getType());
			return;
		}
		if (mTencent == null) {
			listener.onError(mActivity.getResources().getString(R.string.error_parameter_message), getType());
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", shareData.getContent() == null ? "" : shareData.getContent());
		bundle.putString("summary", shareData.getContent() == null ? "" : shareData.getContent());
		if (!TextUtils.isEmpty(shareData.getUrl())) {
			bundle.putString("targetUrl", shareData.getUrl());
		}
		if (!Helper.isInvalid(shareData.getLocalImagePath())) {
			bundle.putString("imageLocalUrl", shareData.getLocalImagePath());
		}
		mTencent.shareToQQ(mActivity, bundle, new ShareUiListener(listener));
	}

	@Override
	public int getType() {
		return 7;
	}
}
