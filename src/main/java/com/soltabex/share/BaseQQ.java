/*
 * Base for QQ actions, built on the Tencent SDK: it logs in, stores the resulting credentials and
 * fetches the user's nickname, while subclasses supply getType. doAuth starts a login whose
 * outcome arrives in AuthListener. On ret 0 that goes to saveAuthData, which persists a WeiboData
 * record and reports success; every auth outcome finishes mActivity before notifying the listener.
 * getUserInfo needs a valid session and queries the user-info endpoint over HTTP on a background
 * thread. The handler fields are replaced on each call, so only the most recent caller's listener
 * receives results.
 */
package com.soltabex.share;

import android.app.Activity;

import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.utils.HttpUtils;
import com.soltabex.share.data.UserInfo;
import com.soltabex.share.data.WeiboData;
import com.soltabex.share.listener.HandlerWCAuthListener;
import com.soltabex.share.listener.HandlerWCGetUserInfoListener;
import com.soltabex.share.listener.HandlerWCShareListener;
import com.soltabex.share.listener.IWCAuthListener;
import com.soltabex.share.listener.IWCGetUserInfoListener;
import com.soltabex.share.util.NetWrapper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class BaseQQ extends Action {

	/**
	 * Finished on every auth outcome, including success, error and cancel.
	 */
	protected Activity mActivity;
	protected Tencent mTencent;
	/**
	 * Set by doAuth and read later by AuthListener and saveAuthData, so doAuth must run first.
	 */
	private HandlerWCAuthListener mHandlerWCAuthListener;
	/**
	 * Set by getUserInfo and read from the background request thread and from the user-info
	 * listener classes.
	 */
	private HandlerWCGetUserInfoListener mHandlerWCGetUserInfoListener;

	public BaseQQ(Activity activity) {
		mActivity = activity;
		// doAuth and getUserInfo both check this for null and report error_parameter_message
		// instead.
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
	}

	/**
	 * Any existing valid session is logged out first, so each call goes through a new login with
	 * scope "all". On a null Tencent it finishes the activity and reports an error without logging
	 * in.
	 */
	@Override
	public void doAuth(IWCAuthListener wcAuthListener) {
		mHandlerWCAuthListener = new HandlerWCAuthListener(mActivity,
				wcAuthListener);
		if (mTencent == null) {
			mActivity.finish();
			mHandlerWCAuthListener.onError(mActivity.getResources().getString(R.string.error_parameter_message), getType());
			return;
		}
		if (mTencent.isSessionValid()) {
			mTencent.logout(mActivity);
		}
		mTencent.login(mActivity, "all", new AuthListener());
	}

	/**
	 * Copies the open id, token and expiry into a type-7 WeiboData and saves it. If any step
	 * throws, the exception message is reported instead of success.
	 */
	private void saveAuthData(Tencent tencent) {
		WeiboData data = new WeiboData();
		try {
			data.setType(7L);
			data.setSourceAccount(tencent.getOpenId());
			data.setToken(tencent.getAccessToken());
			data.setExpiresTime(tencent.getExpiresIn());
			data.save();
			mActivity.finish();
			mHandlerWCAuthListener.onSuccess(data, getType());
		} catch (Exception e) {
			mActivity.finish();
			mHandlerWCAuthListener.onError(e.getMessage(), getType());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.soltabex.share.Action#getUserInfo(com.soltabex.share.listener.IWCGetUserInfoListener)
	 */
	@Override
	public void getUserInfo(IWCGetUserInfoListener getUserInfoListener) {
		mHandlerWCGetUserInfoListener = new HandlerWCGetUserInfoListener(getUserInfoListener);
		if(mTencent == null){
			mHandlerWCGetUserInfoListener.onError(mActivity.getResources().getString(R.string.error_parameter_message), getType());
		}else{
			if(!mTencent.isSessionValid()){
				mHandlerWCGetUserInfoListener.onError(mActivity.getResources().getString(R.string.not_auth), getType());
			}else{
				getQUserInfo();
			}
		}
	}
	
	/**
	 * Builds the query from the current access token, app key and open id, and runs the request on
	 * a new thread so that networking stays off the calling thread. The listener is therefore
	 * invoked from that thread.
	 */
	private void getQUserInfo(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				 StringBuffer url = new StringBuffer();
				 url.append("https://graph.qq.com/user/get_user_info?");
				 url.append("access_token=").append(mTencent.getAccessToken());
				 url.append("&oauth_consumer_key=").append("YOUR_QQ_APP_ID");
				 url.append("&openid=").append(mTencent.getOpenId());
				 HttpGet get = new HttpGet(url.toString());
				 DefaultHttpClient client = NetWrapper.getNewHttpClient();
				 try {
					HttpResponse response = client.execute(get);
					String result = EntityUtils.toString(response.getEntity(), "utf-8");
					
					JSONTokener token = new JSONTokener(result);
					JSONObject joResult = new JSONObject(token);
					// getInt throws if "ret" is missing; the catch below reports that message. The
					// same holds for a missing nickname or msg.
					int ret = joResult.getInt("ret");
					if (ret == 0) {
						String nickname = joResult.getString("nickname");

						UserInfo userInfo = new UserInfo();
						userInfo.setNickname(nickname);

						mHandlerWCGetUserInfoListener.onSuccess(userInfo, getType());
					} else {
						mHandlerWCGetUserInfoListener.onError(joResult.getString("msg"), getType());
					}
				} catch (Exception e) {
					mHandlerWCGetUserInfoListener.onError(e.getMessage(), getType());
				}
			}
		}).start();
	}

	@Override
	public abstract int getType();

	/**
	 * Used by subclasses for share requests. ret 0 means success; any other ret, or text that does
	 * not parse, reports the whole response text as the error.
	 */
	protected class ShareUiListener implements IUiListener {

		private HandlerWCShareListener mHandlerWCShareListener;

		public ShareUiListener(HandlerWCShareListener handlerWCShareListener) {
			this.mHandlerWCShareListener = handlerWCShareListener;
		}

		@Override
		public void onCancel() {
			mHandlerWCShareListener.onCancel(getType());
		}

		@Override
		public void onComplete(Object response) {
			try {
				JSONTokener tokener = new JSONTokener(response.toString());
				JSONObject joResult = new JSONObject(tokener);
				int ret = joResult.getInt("ret");
				if (ret == 0) {
					mHandlerWCShareListener.onSuccess(getType());
				} else {
					mHandlerWCShareListener.onError(response.toString(), getType());
				}
			} catch (Exception e) {
				mHandlerWCShareListener.onError(response.toString(), getType());
			}
		}

		@Override
		public void onError(UiError e) {
			mHandlerWCShareListener.onError(e.errorMessage, getType());
		}

	}

	/**
	 * Receives the login result; on ret 0 the credentials are read back from mTencent rather than
	 * from the response.
	 */
	private class AuthListener implements IUiListener {

		@Override
		public void onCancel() {
			mActivity.finish();
			mHandlerWCAuthListener.onCancel(getType());
		}

		@Override
		public void onComplete(Object response) {
			try {
				JSONTokener tokener = new JSONTokener(response.toString());
				JSONObject joResult = new JSONObject(tokener);
				int ret = joResult.getInt("ret");
				if (ret == 0) {
					saveAuthData(mTencent);
				} else {
					mActivity.finish();
					mHandlerWCAuthListener.onError(joResult.getString("msg"), getType());
				}
			} catch (Exception e) {
				mActivity.finish();
				mHandlerWCAuthListener.onError(e.getMessage(), getType());
			}
		}

		@Override
		public void onError(UiError e) {
			mActivity.finish();
			mHandlerWCAuthListener.onError(e.errorMessage, getType());
		}

	}
	
	/**
	 * Parses a user-info response the same way getQUserInfo does: the nickname on ret 0, otherwise
	 * the "msg" field.
	 */
	private class GetUserInfoListener implements IUiListener {
		
		@Override
		public void onComplete(Object response) {
			try {
				JSONTokener tokener = new JSONTokener(response.toString());
				JSONObject joResult = new JSONObject(tokener);
				int ret = joResult.getInt("ret");
				if (ret == 0) {
					String nickname = joResult.getString("nickname");

					UserInfo userInfo = new UserInfo();
					userInfo.setNickname(nickname);

					mHandlerWCGetUserInfoListener.onSuccess(userInfo, getType());
				} else {
					mHandlerWCGetUserInfoListener.onError(joResult.getString("msg"), getType());
				}
			} catch (Exception e) {
				mHandlerWCGetUserInfoListener.onError(e.getMessage(), getType());
			}
		}

		@Override
		public void onError(UiError e) {
			mHandlerWCGetUserInfoListener.onError(e.errorMessage, getType());
		}

		@Override
		public void onCancel() {
			mHandlerWCGetUserInfoListener.onCancel(getType());
		}

	}
	
	/**
	 * Request callback with the same nickname parsing. Each failure callback below forwards only
	 * the exception message to the get-user-info handler.
	 */
	private class BaseApiListener implements IRequestListener {

        @Override
        public void onComplete(JSONObject response) {
        	try {
				// Re-parses the response's text into a new JSONObject before reading ret.
				JSONTokener tokener = new JSONTokener(response.toString());
				JSONObject joResult = new JSONObject(tokener);
				int ret = joResult.getInt("ret");
				if (ret == 0) {
					String nickname = joResult.getString("nickname");

					UserInfo userInfo = new UserInfo();
					userInfo.setNickname(nickname);

					mHandlerWCGetUserInfoListener.onSuccess(userInfo, getType());
				} else {
					mHandlerWCGetUserInfoListener.onError(joResult.getString("msg"), getType());
				}
			} catch (Exception e) {
				mHandlerWCGetUserInfoListener.onError(e.getMessage(), getType());
			}
		}

        @Override
        public void onIOException(IOException e) {
        	mHandlerWCGetUserInfoListener.onError(e.getMessage(), getType());
        }

        @Override
        public void onMalformedURLException(MalformedURLException e) {
        	mHandlerWCGetUserInfoListener.onError(e.getMessage(), getType());
        }

        @Override
        public void onJSONException(JSONException e) {
        	mHandlerWCGetUserInfoListener.onError(e.getMessage(), getType());
        }

		@Override
		public void onConnectTimeoutException(
				ConnectTimeoutException e) {
			mHandlerWCGetUserInfoListener.onError(e.getMessage(), getType());
		}

		@Override
		public void onSocketTimeoutException(SocketTimeoutException e) {
			mHandlerWCGetUserInfoListener.onError(e.getMessage(), getType());
		}

		@Override
		public void onNetworkUnavailableException(
				HttpUtils.NetworkUnavailableException e) {
			mHandlerWCGetUserInfoListener.onError(e.getMessage(), getType());
		}

		@Override
		public void onHttpStatusException(HttpUtils.HttpStatusException e) {
			mHandlerWCGetUserInfoListener.onError(e.getMessage(), getType());
		}

		@Override
		public void onUnknowException(Exception e) {
			mHandlerWCGetUserInfoListener.onError(e.getMessage(), getType());
		}
        
    }
}
