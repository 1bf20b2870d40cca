/*
 * Runs an OAuth login inside an Activity for a numeric platform type and reports the result
 * through listeners held in static fields. It also offers static helpers for the share dialog,
 * user-info lookup and follow/unfollow. doAuth must run first: it stores the listener and starts
 * this Activity with the type, and onCreate then dispatches to Sina Weibo (3), Tencent Weibo (4)
 * or QQ (7). For Sina the SSO result returns through onActivityResult to the authorize callback,
 * and parseBundle saves the token and reports success.
 */
package com.soltabex.share.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.soltabex.share.QQ;
import com.soltabex.share.R;
import com.soltabex.share.SinaWeibo;
import com.soltabex.share.TencentWB;
import com.soltabex.share.activity.ChooseShareActivity;
import com.soltabex.share.data.ShareData;
import com.soltabex.share.data.WeiboData;
import com.soltabex.share.listener.HandlerWCAuthListener;
import com.soltabex.share.listener.HandlerWCGetUserInfoListener;
import com.soltabex.share.listener.IWCAuthListener;
import com.soltabex.share.listener.IWCGetUserInfoListener;
import com.soltabex.share.listener.IWCShareListener;
import com.soltabex.share.util.Constant;
import com.soltabex.share.util.Helper;
import com.soltabex.share.weibo.Weibo;
import com.soltabex.share.weibo.WeiboCenter;

public class WCShareController extends Activity {
	public static final String SHARE_TYPE = "shareType";

	/**
	 * Static so the instance started by doAuth can reach the listeners its caller supplied; a
	 * later doAuth call replaces both.
	 */
	private static HandlerWCAuthListener mHandlerWCAuthListener;
	private static IWCAuthListener mAuthListener;

	/**
	 * Set only on the Sina path and kept until onActivityResult hands it the login result.
	 */
	private SsoHandler mSsoHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra yields 0, which falls to the default branch and is reported as a type
		// error.
		int type = getIntent().getIntExtra(SHARE_TYPE, 0);
		try {
			// 3: Sina Weibo, 4: Tencent Weibo, 7: QQ
			switch (type) {
			case 3:
				sinaWeiboDoAuth();
				break;
			case 4:
				new TencentWB(this).doAuth(mAuthListener);
				break;
			case 7:
				new QQ(this).doAuth(mAuthListener);
				break;
			default:
				// The Activity is closed before the error is reported, so the caller regains the
				// screen in every failure path.
				finish();
				mHandlerWCAuthListener.onError(getResources().getString(R.string.error_type_message), type);
			}
		} catch (Exception e) {
			finish();
			mHandlerWCAuthListener.onError(e.getMessage(), type);
		}
	}

	private void sinaWeiboDoAuth() {
		WeiboAuth mWeiboAuth = new WeiboAuth(this, Constant.SINA_WEIBO_APP_ID, "http://www.share-redirect.example", "email,"
				+ "direct_messages_read," + "direct_messages_write," + "friendships_groups_read,"
				+ "friendships_groups_write," + "statuses_to_me_read," + "follow_app_official_microblog,"
				+ "invitation_write");
		mSsoHandler = new SsoHandler(this, mWeiboAuth);
		// The callback fires only after onActivityResult forwards the result through
		// authorizeCallBack.
		mSsoHandler.authorize(new WeiboAuthListener() {

			@Override
			public void onComplete(Bundle bundle) {
				WeiboData weiboData = new WeiboData();
				try {
					parseBundle(bundle, weiboData, 3);
				} catch (Exception e) {
					finish();
					mHandlerWCAuthListener.onError(e.getMessage(), 3);

				}
			}

			@Override
			public void onWeiboException(WeiboException exception) {
				finish();
				mHandlerWCAuthListener.onError(exception.getMessage(), 3);
			}

			@Override
			public void onCancel() {
				finish();
				mHandlerWCAuthListener.onCancel(3);
			}
		});
	}

	/**
	 * 打开分享对话框
	 * 
	 * @param activity
	 * @param shareData
	 *            ShareData 分享的内容
	 * @param shareListener
	 *            IWCShareListener 分享回调
	 */
	public static void openShareDialog(Activity activity, ShareData shareData,
			IWCShareListener shareListener) {
		ChooseShareActivity.openShareDialog(activity, shareData, shareListener);
	}

	/**
	 * 授权
	 *
	 * @param activity
	 * @param type
	 * @param listener
	 */
	public static void doAuth(Activity activity, int type, IWCAuthListener listener) {
		// Both are read later by the started Activity instance, not by this static call.
		mAuthListener = listener;
		mHandlerWCAuthListener = new HandlerWCAuthListener(activity, mAuthListener);

		// The type extra carries the platform choice to onCreate.
		Intent intent = Helper.getLanrovanIntent(activity, WCShareController.class);
		intent.putExtra(SHARE_TYPE, type);
		activity.startActivity(intent);

	}

	/**
	 * 根据类型获取用户信息
	 *
	 * @param activity
	 * @param type
	 * @param wcGetUserInfoListener
	 */
	public static void getUserInfo(Activity activity, int type, IWCGetUserInfoListener wcGetUserInfoListener) {
		// Type codes match those in onCreate; an unknown code is reported to the listener as an
		// error instead of throwing.
		switch (type) {
		case 3:
			new SinaWeibo(activity).getUserInfo(wcGetUserInfoListener);
			break;
		case 7:
			new QQ(activity).getUserInfo(wcGetUserInfoListener);
			break;
		case 4:
			new TencentWB(activity).getUserInfo(wcGetUserInfoListener);
			break;
		default:
			new HandlerWCGetUserInfoListener(wcGetUserInfoListener).onError(
					activity.getString(R.string.error_type_message), type);
		}
	}

	/**
	 * Parses the token from the bundle. If weiboData already names a different account than the
	 * token's uid, it reports a mismatch; otherwise it copies token, refresh token, expiry and
	 * uid, saves them, and reports success.
	 */
	private void parseBundle(Bundle bundle, WeiboData weiboData, int type) throws Exception {
		Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
		if (!TextUtils.isEmpty(weiboData.getSourceAccount()) && !weiboData.getSourceAccount().equals(accessToken.getUid())) {
			mHandlerWCAuthListener.onError(getResources().getString(R.string.userUnmatched), type);
		} else {
			weiboData.setType(type);
			weiboData.setToken(accessToken.getAccessToken());
			weiboData.setRefreshToken(accessToken.getRefreshToken());
			weiboData.setExpiresTime(accessToken.getExpiresTime());
			weiboData.setSourceAccount(accessToken.getUid());
			weiboData.save();

			mHandlerWCAuthListener.onSuccess(weiboData, 3);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The null check skips results for non-Sina logins, and clearing the field keeps the same
		// handler from receiving a second result.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
			mSsoHandler = null;
		}
	}

	/**
	 * 关注
	 *
	 * @param context
	 * @param mType
	 * @param lanrovanID
	 */
	public static void createFriendship(final Activity context, final int mType, final String lanrovanID) {
		// Loads the stored WeiboData for the type, then builds a Weibo client from it to follow
		// the given id.
		WeiboCenter.getItemByType(context, mType, new WeiboCenter.InitDataListener() {

			@Override
			public void finish(WeiboData weiboData) throws Exception {
				Weibo weibo = Weibo.createWeibo(weiboData);
				weibo.createFriendship(lanrovanID);
			}
		});
	}

	/**
	 * 取消关注
	 *
	 * @param context
	 * @param mType
	 * @param lanrovanID
	 */
	public static void destroyFriendship(final Activity context, final int mType, final String lanrovanID) throws Exception {
		// Same lookup as createFriendship, but the client unfollows the given id.
		WeiboCenter.getItemByType(context, mType, new WeiboCenter.InitDataListener() {

			@Override
			public void finish(WeiboData weiboData) throws Exception {
				Weibo weibo = Weibo.createWeibo(weiboData);
				weibo.destroyFriendship(lanrovanID);

			}
		});
	}
}
