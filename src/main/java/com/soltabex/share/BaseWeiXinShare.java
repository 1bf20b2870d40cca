/*
 * Shares a webpage link to WeChat, with the text content as the description or title depending on
 * getType, and a 150x150 thumbnail. Subclasses supply getType and getScene. share runs its checks
 * in order: null data, API creation, app installed and API supported. Each failure reports an
 * error and stops. A request that WeChat rejects is reported as an error; acceptance is not
 * reported here.
 */
package com.soltabex.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.soltabex.share.data.ShareData;
import com.soltabex.share.listener.HandlerWCShareListener;
import com.soltabex.share.listener.IWCShareListener;
import com.soltabex.share.util.Helper;

import java.io.FileInputStream;

public abstract class BaseWeiXinShare extends Action {

	private Activity mActivity;
	/**
	 * Public and static, so it outlives the instance, and each share call replaces it.
	 */
	public static HandlerWCShareListener mHandlerWCShareListener;
	/**
	 * Pixel side of the square thumbnail.
	 */
	private static final int THUMB_SIZE = 150;
	private IWXAPI api;

	public BaseWeiXinShare(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Every branch reports through mHandlerWCShareListener, which is set first so that the
	 * null-data check can use it.
	 */
	@Override
	public void share(ShareData shareData, IWCShareListener wcShareListener) {
		mHandlerWCShareListener = new HandlerWCShareListener(wcShareListener);
		if (shareData == null) {
			String err = mActivity.getResources().getString(
					R.string.sharedata_must_not_null);
			mHandlerWCShareListener.onError(err, getType());
		} else {
			api = WXAPIFactory
					.createWXAPI(mActivity, "YOUR_WEIXIN_APP_ID", true);
			if (null == api) {
				String err = mActivity.getResources().getString(
						R.string.error_parameter_message);
				mHandlerWCShareListener.onError(err, getType());
			} else {
				if (!api.isWXAppInstalled()) {
					String err = mActivity.getResources().getString(
							R.string.weixinNotInstalledError);
					mHandlerWCShareListener.onError(err, getType());
				} else {
					if (!api.isWXAppSupportAPI()) {
						String err = mActivity.getResources().getString(
								R.string.weixinNotSupport);
						mHandlerWCShareListener.onError(err, getType());
					} else {
						// The app is registered before the request is built and sent.
						api.registerApp("YOUR_WEIXIN_APP_ID");
						WXWebpageObject webpage = new WXWebpageObject();
						String url = shareData.getUrl();
						// An empty or null URL leaves webpageUrl unset.
						if(!TextUtils.isEmpty(url)){
							webpage.webpageUrl = url;
						}
						WXMediaMessage msg = new WXMediaMessage(webpage);
						String content = shareData.getContent();
						if (!TextUtils.isEmpty(content)) {
							// Type 12 puts the content in the description and 13 in the title;
							// other types drop it. For example, type 13 with "hi" sets title "hi".
							if (getType() == 12) {
								msg.description = content;
							} else if (getType() == 13) {
								msg.title = content;
							}
						}

						Bitmap bmp;
						// Falls back to the launcher icon when the path is invalid, opening or
						// decoding the file throws, or the file cannot be decoded.
						if (Helper.isInvalid(shareData.getLocalImagePath())) {
							bmp = BitmapFactory.decodeResource(
									mActivity.getResources(),
									R.drawable.ic_launcher);
						} else {
							FileInputStream in = null;
							try {
								in = new FileInputStream(shareData.getLocalImagePath());
								bmp = BitmapFactory.decodeStream(in);
							} catch (Exception e) {
								bmp = BitmapFactory.decodeResource(
										mActivity.getResources(),
										R.drawable.ic_launcher);
							} finally {
								if (in != null) {
									try {
										in.close();
									} catch (Exception ignored) {
									}
								}
							}
							if (bmp == null) {
								bmp = BitmapFactory.decodeResource(
										mActivity.getResources(),
										R.drawable.ic_launcher);
							}
						}
						// Scaled to 150x150 whatever the source aspect ratio. The source is
						// recycled right after, unless it is itself the thumbnail.
						Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,
								THUMB_SIZE, THUMB_SIZE, true);
						// createScaledBitmap can return the source itself, which must not be
						// recycled while the thumbnail is still needed.
						if (thumbBmp != bmp) {
							bmp.recycle();
						}
						msg.thumbData = Helper.bmpToByteArray(thumbBmp, true);

						SendMessageToWX.Req req = new SendMessageToWX.Req();
						// The type as text, so type 12 gives "12".
						req.transaction = String.valueOf(getType());
						req.message = msg;
						// The subclass chooses where the message goes in WeChat.
						req.scene = getScene();
						if (!api.sendReq(req)) {
							mHandlerWCShareListener.onError(mActivity.getResources().getString(R.string.error_parameter_message), getType());
						}
					}
				}
			}
		}
	}

	public abstract int getScene();
}
