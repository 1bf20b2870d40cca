package com.soltabex.share.listener;

import android.app.Activity;

import com.soltabex.share.data.WeiboData;

/**
 * Hands authorization results to the wrapped listener on the UI thread of the activity that asked
 * for them; a null listener drops them.
 */
public class HandlerWCAuthListener implements IWCAuthListener {
	private final Activity mActivity;
	private final IWCAuthListener mListener;

	public HandlerWCAuthListener(Activity activity, IWCAuthListener listener) {
		mActivity = activity;
		mListener = listener;
	}

	@Override
	public void onSuccess(final WeiboData weiboData, final int type) {
		if (mListener == null) {
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mListener.onSuccess(weiboData, type);
			}
		});
	}

	@Override
	public void onError(final String errorMessage, final int type) {
		if (mListener == null) {
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mListener.onError(errorMessage, type);
			}
		});
	}

	@Override
	public void onCancel(final int type) {
		if (mListener == null) {
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mListener.onCancel(type);
			}
		});
	}
}
