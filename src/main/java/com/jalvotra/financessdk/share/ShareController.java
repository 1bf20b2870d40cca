/*
 * Routes a ShareData by its type code: 12 goes to WeiXin, 13 goes to WeiXinCircle, and 3 or 4 open
 * a WeiboShareDetail fragment on the owner for result code RC_SHARE.
 */
package com.jalvotra.financessdk.share;

import android.app.Activity;
import android.os.Bundle;

import com.jalvotra.financessdk.iframe.BaseFundActivity;
import com.soltabex.share.WeiXin;
import com.soltabex.share.WeiXinCircle;
import com.soltabex.share.data.ShareData;
import com.soltabex.share.listener.IWCShareListener;

/**
 * 对于一些通用的分享处理
 */
public class ShareController {
	public static final int RC_SHARE = 1001;

	/**
	 * 选择分享方式
	 */
	public static void chooseShareType(ShareData shareData, Activity context, IWCShareListener shareListener, BaseFundActivity owner) {
		switch (shareData.getType()) {
		case 12:
			new WeiXin(context).share(shareData, shareListener);
			break;
		case 13:
			new WeiXinCircle(context).share(shareData, shareListener);
			break;
		case 4:
		case 3:
			// Only this branch uses owner, and it does not call shareListener; the detail fragment
			// reports its own outcome. Other type codes do nothing.
			Bundle bundle = new Bundle();
			bundle.putSerializable(WeiboShareDetail.EXTRA_SHARE_DATA, shareData);
			WeiboShareDetail detail = new WeiboShareDetail();
			detail.setRequestData(bundle);
			owner.addFragmentForResult(detail, RC_SHARE);
			break;
		default:
			break;
		}
	}
}
