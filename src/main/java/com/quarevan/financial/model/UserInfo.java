/*
 * Holds the signed-in user's session and moves it between three places: an account response from
 * the login SDK (the constructor), the integer-keyed UserProfile store (saveToProfile,
 * loadFromProfile, clearProfile) and WebView cookies. loadFromProfile rebuilds a UserInfo and also
 * pushes username, mobile, device id, uid and token into UserManager, so UserManager reflects the
 * profile only after a load. saveToProfile needs userToken set, as the constructor does for a
 * non-null response.
 */
package com.quarevan.financial.model;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.jalvotra.financessdk.utils.PrimitiveTypeUtil;
import com.jalvotra.financessdk.utils.SDKLog;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.MyApplication;
import com.quarevan.financial.UserProfile;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.finance.user.models.UserToken;

import java.util.Date;

public class UserInfo {

	public boolean loggedIn;

	public UserToken userToken;

	public String mobile;

	public String username;

	public String getUsername() {
		return username;
	}

	public String getMobile() {
		return mobile;
	}

	public String displayName;

	/** The third-party sign-in channel's name (profile key 28, as LoginActivity stores it). */
	public String authTypeCode;

	public int userLevel;

	public String deviceId;

	public Long uid;

	public Boolean isNewUser;

	public Boolean isVerified;

	public Boolean isBound;

	public UserInfo() {
	}

	public UserInfo(LrAccountResp pLrAccountResp) {
		// A null response leaves all fields unset, including userToken, which saveToProfile reads.
		if (pLrAccountResp != null) {
			userToken = new UserToken();
			userToken.token = pLrAccountResp.token;
			userToken.refreshToken = pLrAccountResp.refreshToken;
			mobile = pLrAccountResp.mobNum;
			uid = pLrAccountResp.uid;
			// The account answer has no device id: the stored one is kept.
			deviceId = UserProfile.getString(4);
			isVerified = pLrAccountResp.activateSMS;
			// Bound means a mobile number is present. The display name prefers the account, e.g.
			// an empty account with mobNum set shows the number.
			isBound = !TextUtils.isEmpty(pLrAccountResp.mobNum);
			if (!TextUtils.isEmpty(pLrAccountResp.account)) {
				displayName = pLrAccountResp.account;
			} else {
				displayName = pLrAccountResp.mobNum;
			}
			username = pLrAccountResp.account;
		}
	}


	public void saveToProfile() {
		UserProfile
			.putString(24, PrimitiveTypeUtil.toStr(userToken.token));
		// Expiry dates are stored as epoch milliseconds, with null saved as 0.
		UserProfile.putLong(25, toMillis(userToken.tokenExpire));
		UserProfile.putString(26, PrimitiveTypeUtil.toStr(userToken.refreshToken));
		UserProfile.putLong(27, toMillis(userToken.refreshTokenExpire));
		UserProfile.putString(10, PrimitiveTypeUtil.toStr(mobile));
		UserProfile.putString(4, PrimitiveTypeUtil.toStr(deviceId));
		UserProfile.putString(11, PrimitiveTypeUtil.toStr(username));
		UserProfile.putString(29, PrimitiveTypeUtil.toStr(displayName));
		UserProfile.putInt(31, PrimitiveTypeUtil.toBoolean(isNewUser) ? 1 : 0);
		UserProfile.putLong(32, PrimitiveTypeUtil.toLong(uid));
		// Cookie errors are logged and swallowed after all profile keys are written, so a failed
		// sync does not undo the save.
		try {
			syncCookies();
		} catch (Exception e){
			SDKLog.e("cookie", "cookie sync failed after login");
		}
	}

	private void syncCookies() {
		CookieSyncManager.createInstance(Frame.getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// The token cookie goes on the primary domain when baseUrl contains it, otherwise on the
		// secondary domain.
		String domain = com.quarevan.financial.Frame.baseUrl.contains(com.quarevan.financial.Frame.primaryDomain) ? com.quarevan.financial.Frame.primaryDomain : com.quarevan.financial.Frame.secondaryDomain;
		cookieManager.setCookie(domain,
			"access_token=" + PrimitiveTypeUtil.toStr(userToken.token));
		CookieSyncManager.getInstance().sync();
	}

	public static void clearProfile() {
		// After this, loadFromProfile sees an empty username and mobile, so loggedIn is false. The
		// empty device id makes it generate and store a new one.
		UserProfile.putString(24, "");
		UserProfile.putInt(25, 0);
		UserProfile.putString(26, "");
		UserProfile.putInt(27, 0);
		UserProfile.putString(10, "");
		UserProfile.putString(4, "");
		UserProfile.putString(12, "");
		UserProfile.putString(11, "");
		UserProfile.putInt(28, 0);
		UserProfile.putString(29, "");
		UserProfile.putInt(31, 0);
		UserProfile.putLong(32, 0L);
	}

	private long toMillis(Date pDate) {
		return pDate == null ? 0 : pDate.getTime();
	}

	public static UserInfo loadFromProfile() {
		UserInfo userInfo = new UserInfo();
		UserToken userToken = new UserToken();
		userToken.token = UserProfile.getString(24);
		// A stored 0 becomes a Date at the epoch, never null.
		userToken.tokenExpire = new Date(UserProfile.getLong(25, 0));
		userToken.refreshToken = UserProfile.getString(26);
		userToken.refreshTokenExpire = new Date(UserProfile.getLong(27, 0));
		userInfo.userToken = userToken;
		userInfo.deviceId = UserProfile.getString(4);  //设备标识
		userInfo.username = UserProfile.getString(11);
		userInfo.mobile = UserProfile.getString(10);
		userInfo.uid = UserProfile.getLong(32, 0);  //用户标识 id
		// Logged in means a username or mobile is stored; the token is not checked.
		if (TextUtils.isEmpty(userInfo.username) && TextUtils.isEmpty(userInfo.mobile)) {
			userInfo.loggedIn = false;
		} else {
			userInfo.loggedIn = true;
		}
		// A logged-out user gets a fresh id that is written back, so later loads return the same
		// one until the profile is cleared.
		if (!userInfo.loggedIn && TextUtils.isEmpty(userInfo.deviceId)) {
			userInfo.deviceId = GlobalInfo.generateUuid();
			UserProfile.putString(4, userInfo.deviceId);
		}
		userInfo.userLevel = UserProfile.getInt(28, 0);
		userInfo.displayName = UserProfile.getString(29);
		userInfo.authTypeCode = UserProfile.getString(28);
		userInfo.isNewUser = UserProfile.getInt(31, 0) == 1;
		// Empty values are passed to UserManager as "", so its user never receives null strings.
		UserManager.getInstance().getUser().setUsername(!TextUtils.isEmpty(userInfo.username) ? userInfo.username : "");
		UserManager.getInstance().getUser().setMobile(!TextUtils.isEmpty(userInfo.mobile) ? userInfo.mobile : "");
		UserManager.getInstance().getUser().setDeviceId(!TextUtils.isEmpty(userInfo.deviceId) ? userInfo.deviceId : "");
		UserManager.getInstance().getUser().setUid(userInfo.uid);
		UserManager.getInstance().setToken(userToken.token);
		return userInfo;
	}

	public String getAccessToken() {
		// Returns null when no token object is set, as after the no-argument or null-response
		// constructor.
		if (userToken != null) {
			return userToken.token;
		}
		return null;
	}
}
