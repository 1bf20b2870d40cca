/*
 * Sends user feedback as a JSON object under request number 901: app version, platform, a fixed
 * resolution of "1", the feedback type and text, and a contact with its type. When Config.DEBUG is
 * set, URI, site and port are all replaced by fixed values for one host; otherwise the base class
 * decides all three.
 */
package com.quavovia.task.protocol;

import com.quavovia.Config;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.task.JsonHttpTask;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONObject;

public class SendFeedBackJsonTask extends JsonHttpTask {

	private String mFeedback;
	private int mFType;
	private String mContact;
	private int mCType;

	public SendFeedBackJsonTask(String feedback, int type, String contact,
			int ctype) {

		mFeedback = feedback;
		mFType = type;
		mContact = contact;
		mCType = ctype;
	}

	@Override
	public String getRequestNO() {
		return "901";
	}

	@Override
	public String generateSendRequest() throws Exception {

		String send_json = "";
		try {

			JSONObject query = new JSONObject();
			query.put("wac-version", GlobalInfo.getInstance().getAppVersion());
			query.put("wac-system", Frame.PLATFORM);
			query.put("wac-resolution","1");
			query.put("wac-type", mFType);
			query.put("wac-feedback", mFeedback);
			query.put("wac-contacttype", mCType);
			query.put("wac-contact", mContact);
			send_json = query.toString();
		} catch (Exception e) {
			Frame.logFile(e);
		}

		return send_json;
	}

	@Override
	public URI getRequestURI() {
		if (Config.DEBUG) {
			URI uri = null;
			try {
				uri = new URI("http://www.cloud-host.example/transfer/"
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
	public String getRequestSite() {
		if (Config.DEBUG) {
			return "http://www.cloud-host.example";
		} else
			return super.getRequestSite();
	}

	@Override
	public int getRequestPort() {
		if (Config.DEBUG) {
			// Debug returns port 0 together with the fixed site instead of the base class's port.
			return 0;
		} else
			return super.getRequestPort();
	}

}
