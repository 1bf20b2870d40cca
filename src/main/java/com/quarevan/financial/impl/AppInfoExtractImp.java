package com.quarevan.financial.impl;

import com.jalvotra.financessdk.open.AppInfoExtract;
import com.quarevan.financial.Config;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.model.UserInfo;

import java.io.Serializable;

/**
 * Reads every value live from the app's global singletons and the stored profile on each call. It
 * keeps no state of its own.
 */
public class AppInfoExtractImp implements AppInfoExtract, Serializable {
	@Override
	public boolean isLoggedIn() {
		return GlobalInfo.getInstance().isLoggedIn();
	}

	@Override
	public String getAccountName() {
		return GlobalInfo.getInstance().getAccountName();
	}

	@Override
	public String getPlatform() {
		return Frame.platform;
	}

	@Override
	public String getOpenType() {
		return "3";
	}

	@Override
	public String getAppVersion() {
		return GlobalInfo.getInstance().getAppVersion();
	}

	@Override
	public String getMarketCode() {
		return Config.getInstance().getMarketCode();
	}

	@Override
	public String getDeviceId() {
		return GlobalInfo.getInstance().getDeviceId2();

	}

	/**
	 * Each call runs loadFromProfile, which also pushes the stored user fields into UserManager.
	 */
	@Override
	public String getToken() {
		return UserInfo.loadFromProfile().userToken.token;
	}

	@Override
	public String getRefreshToken() {
		return UserInfo.loadFromProfile().userToken.refreshToken;
	}
}
