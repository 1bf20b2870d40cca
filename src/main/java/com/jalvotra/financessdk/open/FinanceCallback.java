package com.jalvotra.financessdk.open;

import android.app.Activity;
import android.content.Context;

/**
 * ResponseHandle.onError calls initSdk again through JalvotraFundEnv's callback wrap on a 401 or 403
 * reply, so SDK setup can be triggered more than once.
 */
public interface FinanceCallback {

	/**
	 * 初始化理财sdk
	 * 
	 * @param context
	 */
	public void initSdk(Context context);

	/**
	 * 获取请求所需的token
	 * 
	 * @param context
	 * @param listener
	 */
	public void requestAction(Context context,IRequestActionListener listener);
	
	/**
	 * 获取理财sdk首页所需的action
	 * 
	 * @param context
	 * @param interfaceUrl
	 * @param listener
	 */
	public void requestActionWithParam(Context context, String interfaceUrl,IRequestActionListener listener);

	/**
	 * 跳转到网页，在网页中为打开新的web页面
	 * 
	 * @param fromActivity
	 * @param url
	 */
	public void openUrl(Activity fromActivity, String url);
	
	/**
	 * 理财SDK的登出回调
	 * @param context
	 */
	public void logout(Context context);

	/** The server refused the session token: the host signs the user in again. */
	public void onTokenFailure(Activity activity);

	/** The host asks for its local (gesture) password before the SDK's pages go on. */
	public void requestLocalPassword(Activity activity);

}
