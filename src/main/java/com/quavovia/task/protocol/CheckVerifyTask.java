/*
 * Sends request "303" with a phone number under "m" and a verification code under "c", the same
 * keys AccBindPhoneTask and FindPasswordTask use. A JSON failure is logged and yields an empty
 * string.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.task.JsonHttpTask;

import org.json.JSONObject;

/**
 * 检查验证码
 * 
 *
 */
public class CheckVerifyTask extends JsonHttpTask {
	private String mPhone;
	private String mVerify;
	
	public CheckVerifyTask(String phone,String verify) {
		mPhone = phone;
		mVerify = verify;
	}
	
	@Override
	public String getRequestNO() {
		return "303";
	}

	@Override
	public String generateSendRequest() throws Exception {

		String  strResult = ""; 
		try {

			JSONObject jsonContent = new JSONObject();
			jsonContent.put("m",mPhone);
			jsonContent.put("c",mVerify);
			strResult = jsonContent.toString();

		} catch (Exception e) {
			Frame.logFile(e);
		}

		return strResult;
	}

}
