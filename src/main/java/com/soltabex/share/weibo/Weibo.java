package com.soltabex.share.weibo;

import com.soltabex.share.data.UserInfo;
import com.soltabex.share.data.WeiboData;

import java.io.InputStream;

/** A microblog account that can post and follow; built from a saved authorization. */
public abstract class Weibo {
	protected final WeiboData mWeiboData;

	protected Weibo(WeiboData weiboData) {
		mWeiboData = weiboData;
	}

	/** Sina Weibo (type 3) is the only platform with its own API here. */
	public static Weibo createWeibo(WeiboData weiboData) throws Exception {
		if (weiboData != null && weiboData.getType() == 3) {
			return new WeiboSina(weiboData);
		}
		throw new Exception("unsupported weibo type " + (weiboData == null ? "null" : String.valueOf(weiboData.getType())));
	}

	public abstract void post(String content, InputStream image) throws Exception;

	public abstract void createFriendship(String uid) throws Exception;

	public abstract void destroyFriendship(String uid) throws Exception;

	public abstract UserInfo getUserInfo() throws Exception;
}
