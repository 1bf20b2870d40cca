/*
 * Uploads this device's push registration under request number 107: the device ID, the fixed
 * channel value 2 and the push ID stored at profile key 19. After a successful run, finish writes
 * 2 to profile key 20; on failure nothing is recorded.
 */
package com.quavovia.task.protocol;

import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.task.JsonHttpTask;

import org.json.JSONObject;

public class UploadPushTask extends JsonHttpTask {

	public static final String JSON_DEVICE_ID = "fk";
	public static final String JSON_SDK_ID = "fx";
	public static final String JSON_PUSH_ID = "fy";

	public static final long BAIDU_CHANNEL = 2L;

	public UploadPushTask() {
		super();
	}
	
	@Override
	public String getRequestNO() {
		return "107";
	}

	@Override
	public String generateSendRequest() throws Exception
	{
		// Starts as null and stays null if building throws, since the catch neither logs nor
		// supplies a body.
		String send_json = null;
		try {
			JSONObject query = new JSONObject();

			query.put(JSON_DEVICE_ID, GlobalInfo.getInstance().getDeviceID());
			query.put(JSON_SDK_ID, BAIDU_CHANNEL);
			query.put(JSON_PUSH_ID, UserProfile.get(19));

			send_json = query.toString();
		} 
		catch (Exception e) {
		}
		return send_json;
	}

	@Override
	protected void finish()
	{	
		super.finish();
		if(getResult()!=null && getResult().isSucceed())
		{
			UserProfile.put(20, 2);	
		}	
	}
}
