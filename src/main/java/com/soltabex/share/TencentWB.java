package com.soltabex.share;

import android.app.Activity;

import com.soltabex.share.data.ShareData;
import com.soltabex.share.listener.HandlerWCShareListener;
import com.soltabex.share.listener.IWCShareListener;
import com.soltabex.share.util.Constant;
import com.soltabex.share.util.NetWrapper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Tencent Weibo (type 4). It signs in with the QQ account and posts through the QQ open API
 * (t/add_t) with that session.
 */
public class TencentWB extends BaseQQ {

	public TencentWB(Activity activity) {
		super(activity);
	}

	@Override
	public void share(final ShareData shareData, IWCShareListener wcShareListener) {
		final HandlerWCShareListener listener = new HandlerWCShareListener(wcShareListener);
		if (shareData == null) {
			listener.onError(mActivity.getResources().getString(R.string.sharedata_must_not_null), getType());
			return;
		}
		if (mTencent == null) {
			listener.onError(mActivity.getResources().getString(R.string.error_parameter_message), getType());
			return;
		}
		if (!mTencent.isSessionValid()) {
			listener.onError(mActivity.getResources().getString(R.string.not_auth), getType());
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpPost post = new HttpPost("https://graph.qq.com/t/add_t");
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("access_token", mTencent.getAccessToken()));
					params.add(new BasicNameValuePair("oauth_consumer_key", Constant.QQ_APP_ID));
					params.add(new BasicNameValuePair("openid", mTencent.getOpenId()));
					params.add(new BasicNameValuePair("format", "json"));
					String content = shareData.getContent() == null ? "" : shareData.getContent();
					if (shareData.getUrl() != null) {
						content = content + " " + shareData.getUrl();
					}
					params.add(new BasicNameValuePair("content", content));
					post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					HttpResponse response = NetWrapper.getNewHttpClient().execute(post);
					String result = EntityUtils.toString(response.getEntity(), "utf-8");
					JSONObject joResult = new JSONObject(result);
					if (joResult.getInt("ret") == 0) {
						listener.onSuccess(getType());
					} else {
						listener.onError(joResult.optString("msg", result), getType());
					}
				} catch (Exception e) {
					listener.onError(e.getMessage(), getType());
				}
			}
		}).start();
	}

	@Override
	public int getType() {
		return 4;
	}
}
