package com.soltabex.share;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.SendMessageToWX;

/** Shares a webpage to a WeChat chat (type 12). */
public class WeiXin extends BaseWeiXinShare {

	public WeiXin(Activity activity) {
		super(activity);
	}

	@Override
	public int getScene() {
		return SendMessageToWX.Req.WXSceneSession;
	}

	@Override
	public int getType() {
		return 12;
	}
}
