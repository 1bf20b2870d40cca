/*
 * Sends request "304" with a phone number, a verification code and the new password passed through
 * MD5.toMD5. Unlike AccBindPhoneTask, the password is always included. Any failure while building
 * the JSON is logged and leaves an empty string.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.task.JsonHttpTask;
import com.quavovia.util.MD5;

import org.json.JSONObject;

public class FindPasswordTask extends JsonHttpTask {

	private String	mPhone;
	
	private String mVerify;
	
	private String mPassword;
	
	public FindPasswordTask(String phone,String verify,String password) {
		mPhone = phone;
		mVerify = verify;
		mPassword = password;
	}
	
	@Override
	public String getRequestNO() {
		return "304";
	}

	@Override
	public String generateSendRequest() throws Exception {

		String strResult = "";

		try {

			JSONObject jsonContent = new JSONObject();
			jsonContent.put("m",mPhone);
			jsonContent.put("c", mVerify);
			jsonContent.put("p",MD5.toMD5(mPassword));
			
			strResult = jsonContent.toString();

		} catch (Exception e) {
			Frame.logFile(e);
		}

		return strResult;
	}

}
