package com.soltabex.share.listener;

import android.os.Handler;
import android.os.Looper;

/** Hands share results to the wrapped listener on the main thread; a null listener drops them. */
public class HandlerWCShareListener implements IWCShareListener {
	private final IWCShareListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public HandlerWCShareListener(IWCShareListener listener) {
		mListener = listener;
	}

	@Override
	public void onSuccess(final int type) {
		if (mListener == null) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onSuccess(type);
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
