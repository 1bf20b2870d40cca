/*
 * Routes a ShareData by its type code. Codes 3 and 4 open a WeiboShareDetail fragment for editing,
 * which the owner adds with request code RC_SHARE. Codes 12 and 13 share straight away through
 * WeiXin or WeiXinCircle with the listener. Any other code does nothing.
 */
package com.jalvotra.share;

import android.app.Activity;
import android.os.Bundle;

import com.quavovia.iframe.BaseFragment;
import com.soltabex.share.WeiXin;
import com.soltabex.share.WeiXinCircle;
import com.soltabex.share.data.ShareData;
import com.soltabex.share.listener.IWCShareListener;

public class ShareController {
	public static final int RC_SHARE = 1001;
	
	public static void chooseShareType(ShareData data, Activity context, IWCShareListener listener, BaseFragment owner) {
		switch(data.getType()) {
			case 3 ://新浪
			case 4 ://腾讯
				Bundle bundle = new Bundle();
				bundle.putSerializable(WeiboShareDetail.EXTRA_SHARE_DATA, data);
				WeiboShareDetail wsd = new WeiboShareDetail();
				wsd.setRequestData(bundle);
				owner.addFragmentForResult(wsd, RC_SHARE);
				break;
			case 12 :
				new WeiXin(context).share(data, listener);
				break;
			case 13 :
				new WeiXinCircle(context).share(data, listener);
				break;
		}
	}
}
