/*
 * Fetches news items and news types as JSON with request "902", saves each one, and stores the
 * server's modify time. generateSendRequest sends the time stored under UserProfile key 9 as
 * "basemodifytime". parser writes the response's "lastmodifytime" back to that key, so each
 * request carries the value saved by the previous response. In debug builds the URI, port and site
 * are overridden together to point at a debug host.
 */
package com.quavovia.task.protocol;

import com.quavovia.Config;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.News;
import com.quavovia.data.NewsType;
import com.quavovia.task.JsonHttpTask;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownLoadNewsJsonTask extends JsonHttpTask {

	@Override
	public String getRequestNO() {
		return "902";
	}

	public static final String JSON_NEWS_TYPE = "wac-newstype";

	@Override
	public String generateSendRequest() throws Exception {
		String strResult = "";

		try {

			JSONObject jsonContent = new JSONObject();

			jsonContent.put("wac-system", Frame.PLATFORM);
			jsonContent.put("wac-resolution", "4");
			jsonContent.put("wac-version", GlobalInfo.getInstance()
					.getAppVersion());
			// Before any response has been parsed, key 9 yields the default 0.
			long modifyTime = UserProfile.get(9, 0L);
			jsonContent.put("basemodifytime", modifyTime);

			JSONArray typeArray = new JSONArray();
			for (String typeId : NewsType.getNewsTypeJson()) {
				JSONObject jtype = new JSONObject();
				jtype.put("uuid", typeId);
				typeArray.put(jtype);
			}
			jsonContent.put(JSON_NEWS_TYPE, typeArray);

			strResult = jsonContent.toString();

		} catch (Exception e) {
			Frame.logFile(e);
		}

		return strResult;
	}

	@Override
	public URI getRequestURI() {
		if (Config.DEBUG) {
			URI uri = null;
			try {
				uri = new URI("http://debug.example/transfer/"
						+ getRequestNO());
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return uri;
		} else {
			return super.getRequestURI();
		}
	}

	@Override
	public int getRequestPort() {
		if (Config.DEBUG)
			return 0;
		else
			return super.getRequestPort();
	}

	@Override
	public String getRequestSite() {
		if (Config.DEBUG) {
			return "http://debug.example";
		} else {
			return super.getRequestSite();
		}
	}

	@Override
	public boolean parser(ByteArrayOutputStream content) throws Exception {
		boolean isSuccess = true;
		super.parser(content);
		try {
			JSONObject result = new JSONObject(content.toString());
			JSONArray newsArray = result.optJSONArray("news");
			if (newsArray != null) {
				// A non-object entry gives a null jnews, and the calls on it throw. The catch then
				// logs the error and parser returns false. Items saved before that entry stay
				// saved, and the modify time is not updated.
				for (int i = 0; i < newsArray.length(); i++) {
					JSONObject jnews = newsArray.optJSONObject(i);
					News news = new News();
					news.setUrl(jnews.optString("av"));
					news.setComment(jnews.optString("aq"));
					news.setEndDate(jnews.optLong("aj"));
					news.setNewsTypeId(jnews
							.optLong("t"));
					news.setReleaseTime(jnews.optLong("ea"));
					news.setImageUrl(jnews.optString("eb"));
					news.setUuid(jnews.optString("r"));
					news.setTitle(jnews.optString("au"));
					news.setOrder(jnews.optLong("w"));

					news.save();
				}
			}
			JSONArray typeArray = result.optJSONArray("newsType");
			if (typeArray != null) {
				for (int i = 0; i < typeArray.length(); i++) {
					JSONObject jtype = typeArray.optJSONObject(i);

					NewsType type = new NewsType();
					type.setOrder(jtype.optLong("w"));
					type.setUuid(jtype.optString("r"));
					type.setName(jtype.optString("s"));
					type.setMandatory(jtype
							.optLong("at"));

					type.save();
				}
			}

			// A missing "lastmodifytime" stores 0, so the next request sends a basemodifytime of
			// 0.
			long modifyTime = result.optLong("lastmodifytime", 0);
			UserProfile.put(9, modifyTime);
		} catch (Exception e) {
			isSuccess = false;
			Frame.logFile(e);
		}

		return isSuccess;
	}
}
