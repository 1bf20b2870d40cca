/*
 * Sends request "307" with the given account string under the key "en". Any exception while
 * building the JSON is logged through Frame.logFile, and the method then returns an empty string.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.task.JsonHttpTask;

import org.json.JSONObject;

public class CheckAccountPhone extends JsonHttpTask {

	private String mAccount;
	
	public CheckAccountPhone(String account) {
		mAccount = account;
	}
	
	@Override
	public String getRequestNO() {
		return "307";
	}

	@Override
	public String generateSendRequest() throws Exception {

		String  strResult = ""; 
		try {

			JSONObject jsonContent = new JSONObject();
			jsonContent.put("en", mAccount);
			strResult = jsonContent.toString();

		} catch (Exception e) {
			Frame.logFile(e);
		}

		return strResult;
	}

}
