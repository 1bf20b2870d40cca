package com.jalvotra.fund;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.webkit.JavascriptInterface;

import com.quavovia.Frame;
import com.soltabex.aidl.ISaveOAuthInfo;

/**
 *<pre>
 *  class:  com.jalvotra.fund.AuthorizedJSInterface.java
 * 
 *	explain:通过JavaScript接口接收授权数据，并交给AIDL服务保存
 */
public class AuthorizedJSInterface {
	
	private Activity mActivity;
	
	private JSCallback mCallback;
	
	public AuthorizedJSInterface(Activity pActivity, JSCallback pCallback) {
		mActivity = pActivity;
		mCallback = pCallback;
	}
	
	// 输出页面源码到日志
	@JavascriptInterface
	public void showSource(String html) {
		Frame.log("HTML", html);
	}
	
	@JavascriptInterface
	public void saveUserinfo(final String userinfo) {
		if (userinfo == null || userinfo.trim().length() <= 0) {
			mCallback.onFinish(false);
			return;
		}
		
		try {
			Intent service = new Intent("lanrovan.intent.action.aidl.SAVEOAUTHSERVICE");
			mActivity.bindService(service, new ServiceConnection() {
				
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					ISaveOAuthInfo iaidlServerService = ISaveOAuthInfo.Stub.asInterface(service);
					try {
						mCallback.onFinish(iaidlServerService.save(userinfo));
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onServiceDisconnected(ComponentName name) {
					mCallback.onFinish(false);
				}
			}, Context.BIND_AUTO_CREATE);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public interface JSCallback {
		public abstract void onFinish(boolean isSucceed);
	}
}
