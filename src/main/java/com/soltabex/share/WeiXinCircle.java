package com.soltabex.share;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.SendMessageToWX;

/** Shares a webpage to WeChat moments (type 13). */
public class WeiXinCircle extends BaseWeiXinShare {

	public WeiXinCircle(Activity activity) {
		super(activity);
	}

	@Override
	public int getScene() {
		return SendMessageToWX.Req.WXSceneTimeline;
	}

	@Override
	public int getType() {
		return 13;
	}
}
