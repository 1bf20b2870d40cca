/*
 * Sends request "903" with the app version, the platform from Frame.PLATFORM and a resolution of
 * "4". It is the JSON counterpart of the XML body built by CheckNewVersionTask. When Config.DEBUG
 * is set, getRequestPort returns 0 instead of the inherited port.
 */
package com.quavovia.task.protocol;

import com.quavovia.Config;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.task.JsonHttpTask;

import org.json.JSONObject;

public class CheckVersionJsonTask extends JsonHttpTask {

	@Override
	public String getRequestNO() {
		return "903";
	}

	@Override
	public String generateSendRequest() throws Exception {
		String strResult = "";
		try {
			JSONObject jsonContent = new JSONObject();

			jsonContent.put("wac-version", GlobalInfo.getInstance()
					.getAppVersion());	//客户端版本
			jsonContent.put("wac-system", Frame.PLATFORM);	//系统ANDROID/IOS
			jsonContent.put("wac-resolution", "4");	//分辨率
			strResult = jsonContent.toString();

		} catch (Exception e) {
			Frame.logFile(e);
		}

		return strResult;
	}
	
	@Override
	public int getRequestPort() {
		if (Config.DEBUG)
			return 0;
		else
			return super.getRequestPort();
	}
}
