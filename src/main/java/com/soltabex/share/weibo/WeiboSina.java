package com.soltabex.share.weibo;

import com.soltabex.share.data.UserInfo;
import com.soltabex.share.data.WeiboData;
import com.soltabex.share.util.NetWrapper;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/** Sina Weibo open API (api.weibo.com/2) with the saved access token. */
public class WeiboSina extends Weibo {
	private static final String API = "https://api.weibo.com/2/";

	public WeiboSina(WeiboData weiboData) {
		super(weiboData);
	}

	/** Posts text with an image as a multipart upload (statuses/upload). */
	@Override
	public void post(String content, InputStream image) throws Exception {
		HttpPost post = new HttpPost(API + "statuses/upload.json");
		post.setEntity(new MultipartEntity(image, new PostParameter[] {
				new PostParameter("access_token", mWeiboData.getToken()),
				new PostParameter("status", content == null ? "" : content)}));
		execute(post);
	}

	@Override
	public void createFriendship(String uid) throws Exception {
		execute(form("friendships/create.json", uid));
	}

	@Override
	public void destroyFriendship(String uid) throws Exception {
		execute(form("friendships/destroy.json", uid));
	}

	@Override
	public UserInfo getUserInfo() throws Exception {
		JSONObject result = execute(new HttpGet(API + "users/show.json?access_token="
				+ URLEncoder.encode(mWeiboData.getToken(), "UTF-8") + "&uid="
				+ URLEncoder.encode(String.valueOf(mWeiboData.getSourceAccount()), "UTF-8")));
		UserInfo userInfo = new UserInfo();
		userInfo.setNickname(result.optString("screen_name"));
		return userInfo;
	}

	private HttpPost form(String path, String uid) throws Exception {
		HttpPost post = new HttpPost(API + path);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("access_token", mWeiboData.getToken()));
		params.add(new BasicNameValuePair("uid", uid));
		post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		return post;
	}

	/** A reply carrying "error" fails with its text. */
	private JSONObject execute(HttpUriRequest request) throws Exception {
		HttpResponse response = NetWrapper.getNewHttpClient().execute(request);
		String body = EntityUtils.toString(response.getEntity(), "utf-8");
		JSONObject result = new JSONObject(body);
		if (result.has("error")) {
			throw new Exception(result.optString("error"));
		}
		return result;
	}
}
