package com.soltabex.share.listener;

import android.os.Handler;
import android.os.Looper;

import com.soltabex.share.data.UserInfo;

/** Hands user-info results to the wrapped listener on the main thread; a null listener drops them. */
public class HandlerWCGetUserInfoListener implements IWCGetUserInfoListener {
	private final IWCGetUserInfoListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public HandlerWCGetUserInfoListener(IWCGetUserInfoListener listener) {
		mListener = listener;
	}

	@Override
	public void onSuccess(final UserInfo userInfo, final int type) {
		if (mListener == null) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onSuccess(userInfo, type);
			}
		});
	}

	@Override
	public void onError(final String errorMessage, final int type) {
		if (mListener == null) {
			return;
		}
		mHandler.post(new Runnable() {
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
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onCancel(type);
			}
		});
	}
}
