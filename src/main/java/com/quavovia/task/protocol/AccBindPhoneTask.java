/*
 * Builds the JSON body for request "308" from a phone number, a verification code and an optional
 * password. The two-argument constructor leaves the password null, so generateSendRequest then
 * omits the "p" key. The three-argument constructor chains to it first and sets the password
 * afterwards.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.task.JsonHttpTask;
import com.quavovia.util.Helper;
import com.quavovia.util.MD5;

import org.json.JSONObject;

public class AccBindPhoneTask extends JsonHttpTask {

	private String	mPhone;
	
	private String mVerify;
	
	private String mPassword;
	public AccBindPhoneTask(String phone, String verify, String password) {
		this(phone,verify);
		mPassword = password;
	}
	
	public AccBindPhoneTask(String phone,String verify) {
		mPhone = phone;
		mVerify = verify;
	}
	
	@Override
	public String getRequestNO() {
		return "308";
	}

	@Override
	public String generateSendRequest() throws Exception {
		String  strResult = "";
		try {

			JSONObject jsonContent = new JSONObject();
			jsonContent.put("m",mPhone);
			jsonContent.put("c", mVerify);
			if( Helper.isValidString(mPassword) ) jsonContent.put("p",MD5.toMD5(mPassword));
			strResult = jsonContent.toString();

		} catch (Exception e) {
			Frame.logFile(e);
		}

		return strResult;
	}

}
