/*
 * Sends request "313" with the value stored under UserProfile key 12 as "p". If building the JSON
 * fails, the preset body with an empty "p" is returned rather than an empty string.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.task.JsonHttpTask;

import org.json.JSONObject;

/**
 * 提交本地保存的密码进行检查
 * 
 *
 */
public class CheckPassword extends JsonHttpTask {

	@Override
	public String getRequestNO() {
		return "313";
	}

	@Override
	public String generateSendRequest() throws Exception {

		String strResult = "{\"p\":\"\"}";
		
		try {
			JSONObject j = new JSONObject();
			j.put("p",UserProfile.get(12));
			strResult = j.toString();
		} catch (Exception ex) {
			Frame.logFile(ex);			
		}

		return strResult;
	}

}
