/*
 * Sends request "306" carrying the old password under "o" and the new one under "p", each passed
 * through MD5.toMD5 rather than sent as typed. If building the JSON fails, the exception is logged
 * and an empty string is returned.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.task.JsonHttpTask;
import com.quavovia.util.MD5;

import org.json.JSONObject;

public class ChangePwdTask extends JsonHttpTask {

	public static final String JSON_OLD_PWD = "o";

	public static final String JSON_NEW_PWD = "p";

	private String mOld;

	private String mNew;

	public ChangePwdTask(String old, String newPwd) {
		mOld = old;
		mNew = newPwd;
	}

	@Override
	public String getRequestNO() {
		return "306";
	}

	@Override
	public String generateSendRequest() throws Exception {

		String strResult = "";

		try {

			JSONObject jsonContent = new JSONObject();
			jsonContent.put(JSON_NEW_PWD, MD5.toMD5(mNew));
			jsonContent.put(JSON_OLD_PWD, MD5.toMD5(mOld));

			strResult = jsonContent.toString();

		} catch (Exception e) {
			Frame.logFile(e);
		}

		return strResult;
	}

}
