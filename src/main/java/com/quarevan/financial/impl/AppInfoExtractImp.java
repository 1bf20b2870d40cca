/*
 * Gathers app and session values for the SDK bridges. Login state, account, version and device id
 * come from GlobalInfo, platform from Frame and market channel from SDKManager. Tokens are read by
 * reloading UserInfo from the profile on every call, which also refreshes UserManager. getOpenType
 * always returns "3".
 */
package com.quarevan.financial.impl;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.model.UserInfo;

import java.io.Serializable;

public class AppInfoExtractImp implements Serializable {
	public boolean isLoggedIn() {
		return GlobalInfo.getInstance().isLoggedIn();
	}

	public String getAccountName() {
		return GlobalInfo.getInstance().getAccountName();
	}

	public String getPlatform() {
		return Frame.platform;
	}

	public String getOpenType() {
		return "3";
	}

	public String getAppVersion() {
		return GlobalInfo.getInstance().getAppVersion();
	}

	public String getMarketCode() {
		return SDKManager.getInstance().getMarketChannel();
	}

	public String getDeviceId() {
		return GlobalInfo.getInstance().getDeviceId2();

	}

	public String getToken() {
		return UserInfo.loadFromProfile().userToken.token;
	}

	public String getRefreshToken() {
		return UserInfo.loadFromProfile().userToken.refreshToken;
	}
}
