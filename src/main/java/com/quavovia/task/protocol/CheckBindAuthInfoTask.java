/*
 * Sends request "311" naming source system 101 and the account stored under UserProfile key 4.
 * BindAuthInfoTask uses the same pair for its userSource block. On a JSON failure it logs and
 * returns an empty string.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.task.JsonHttpTask;

import org.json.JSONObject;

/**
 * 检查实名认证绑定信息
 * 
 *
 */
public class CheckBindAuthInfoTask extends JsonHttpTask {

	@Override
	public String getRequestNO() {
		return "311";
	}

	@Override
	public String generateSendRequest() throws Exception {

		String strResult = "";

		try {

			JSONObject jsonContent = new JSONObject();

			jsonContent.put("sourceSystem", 101);
			jsonContent.put("sourceAccount", UserProfile.get(4));
		
			strResult = jsonContent.toString();

		} catch (Exception e) {
			Frame.logFile(e);
		}

		return strResult;
	}

}
