/*
 * Contract the host app implements so the service window code can get device, server, token, user,
 * channel, platform and version details. Through it the code also hands off login, item clicks,
 * web views, URL handling and event logging. It is Serializable, and ServiceWindowSDK stores it in
 * a file and reloads it when its static reference is null.
 */
package com.lanrovan.treasuresdk;

import android.app.Activity;

import java.io.Serializable;

public interface IServiceWindowBridge extends Serializable {
	

	/**
	 * 获取deviceId
	 */
	String getDeviceId();
	
	/**
	 * get base server url
	 */
	String getBaseUrl();
	
	/**
	 * 获取当前的token
	 */
	String getToken();
	
	/**
	 * 刷新token 
	 */
	String getRefreshToken();
	
	/**
	 * 当前登录用户uid
	 */
	long getUid();
	
	void login(Activity activity, int requestCode);
	
	/**
	 * 点击服务窗标签
	 */
	void onServiceItemClicked(ServiceItem item);
	
	/**
	 * 点击advertise item的响应调用
	 */
	void onBannereItemClicked(ServiceItem item);
	
	/**
	 * 获取渠道号
	 */
	String getMarketCode();
	
	int getPlatform();
	
	String getAppVersion();

	void gotoWebView(Activity activity, String url, String menuTile,
			int menuType);

	boolean handleUrl(Activity activity, String url);
	
	/**
	 * 打点
	 * 
	 * @param eventName 打点名字
	 */
	void logEvent(String eventName);

	/**
	 * 判断是否是debug模式
	 */
	boolean isDebug();

	/**
	 * Plain data for a clicked entry, passed to onServiceItemClicked and onBannereItemClicked.
	 */
	public static class ServiceItem {
	
		public long id;

		public String url;

		public String title; 
	}
}
