/*
 * Sends request "301" with the phone number under "m". Any exception while building the body is
 * logged via Frame.logFile, and an empty string is returned.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.task.JsonHttpTask;

import org.json.JSONObject;

public class CheckPhoneTask extends JsonHttpTask {

	private String	mPhone;
	public CheckPhoneTask(String phone) {
		mPhone = phone;
	}
	
	@Override
	public String getRequestNO() {
		return "301";
	}

	@Override
	public String generateSendRequest() throws Exception {

		String  strResult = ""; 
		try {

			JSONObject jsonContent = new JSONObject();
			jsonContent.put("m", mPhone);
			strResult = jsonContent.toString();

		} catch (Exception e) {
			Frame.logFile(e);
		}

		return strResult;
	}

}
