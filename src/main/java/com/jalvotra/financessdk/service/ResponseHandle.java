/*
 * Base handler for network calls: subclasses supply onResult and may override onSuccess, onFinish
 * and handleError, while onError gives the default error handling shared by all requests. A
 * callback can be attached with setCallback and read back with getCallback.
 */
package com.jalvotra.financessdk.service;

import android.text.TextUtils;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.SDKLog;
import com.lanrovan.idl.client.BaseCallback;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.ResultError;

/**
 * 网络请求回调抽象类
 */
public abstract class ResponseHandle<T> {
	private Callback<T> callback;

	public Callback<T> getCallback() {
		return callback;
	}

	public void setCallback(BaseCallback<T> callback) {
		this.callback = callback;
	}

	/**
	 * 网络请求结果回调
	 * 
	 * @param result
	 */
	public abstract void onResult(T result);

	/**
	 * 网络请求错误回调
	 * 
	 * @param error
	 * @param t
	 */
	public void onError(ResultError error, Throwable t) {
		// No error or an empty code shows the network error toast. Code 401 or 403, compared
		// without case, reloads the config and then asks the host to init the SDK again, with no
		// toast. Any other code shows error.msg unless handleError returns true. Every branch then
		// logs.
		if (error == null || TextUtils.isEmpty(error.code)) {
			JalvotraFundEnv.getUserToast().showWithIcon(
					JalvotraFundEnv.getAppContext().getString(
							R.string.fin_sdk_networkError),
					R.drawable.fin_sdk_icon_internet);
		} else if ("401".equalsIgnoreCase(error.code)
				|| "403".equalsIgnoreCase(error.code)) {// 登陆态过期
			JalvotraFundEnv.initConfig(JalvotraFundEnv.getAppContext());
			JalvotraFundEnv.getFinanceCallbackWrap().initSdk(
					JalvotraFundEnv.getAppContext());
		} else {
			if (!handleError(error, t)) {
				JalvotraFundEnv.getUserToast().showWithIcon(error.msg,
						R.drawable.fin_sdk_icon_fault);
			}
		}
		logException(error, t);
	}

	/**
	 * 网络请求成功回调
	 * 
	 * @param result
	 */
	public void onSuccess(T result) {
	}

	/**
	 * 网络请求错误处理，返回true则不再显示错误提示
	 * 
	 * @param error
	 * @param t
	 * @return
	 */
	public boolean handleError(ResultError error, Throwable t) {
		return false;
	}

	/**
	 * 记录异常日志
	 * 
	 * @param error
	 * @param t
	 */
	public void logException(ResultError error, Throwable t) {
		// The error message is logged only when debug is on, but a throwable's message is logged
		// regardless.
		if (error != null && !TextUtils.isEmpty(error.msg)
				&& JalvotraFundEnv.isDebugEnabled()) {
			SDKLog.e("onException", getClass() + "--" + error.msg);
		}
		if (t != null && !TextUtils.isEmpty(t.getMessage())) {
			SDKLog.e("onException", getClass() + "--" + t.getMessage());
		}
	}
	
	/**
	 * 全局回调不管成功或失败都会回调的方法覆盖
	 */
	public void onFinish(ResultError error, Throwable t) {
		
	}
}
