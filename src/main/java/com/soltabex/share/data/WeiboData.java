package com.soltabex.share.data;

import android.text.TextUtils;

import com.soltabex.share.weibo.WeiboCenter;

/**
 * One platform authorization: account, tokens and expiry time (milliseconds), kept per type by
 * WeiboCenter once saved.
 */
public class WeiboData {
	private long type;
	private String sourceAccount;
	private String token;
	private String refreshToken;
	private long expiresTime;

	public long getType() {
		return type;
	}

	public void setType(long type) {
		this.type = type;
	}

	public String getSourceAccount() {
		return sourceAccount;
	}

	public void setSourceAccount(String sourceAccount) {
		this.sourceAccount = sourceAccount;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	/** A token is usable when present and, if an expiry is known, not yet expired. */
	public boolean isActivated() {
		return !TextUtils.isEmpty(token) && (expiresTime == 0 || expiresTime > System.currentTimeMillis());
	}

	public void save() throws Exception {
		WeiboCenter.save(this);
	}
}
