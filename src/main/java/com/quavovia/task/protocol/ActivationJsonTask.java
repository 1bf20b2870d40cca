/*
 * Sends request "110" with a resolution of "4" plus whatever addAntiCheatingInfo adds. The initial
 * literal is returned if building the JSON object throws, so the body is never an empty string.
 */
package com.quavovia.task.protocol;

import com.quavovia.task.JsonHttpTask;

import org.json.JSONObject;

public class ActivationJsonTask extends JsonHttpTask {
	@Override
	public String getRequestNO() 
	{
		return "110";
	} // getRequestNO

	@Override
	public String generateSendRequest() throws Exception {
		String  strResult = "{\"resolution\":\"4\"}";
		try {
			JSONObject jsonContent = new JSONObject();
			jsonContent.put("resolution","4");
			addAntiCheatingInfo(jsonContent);
			strResult = jsonContent.toString();
		}
		catch (Exception ex) 
		{
			
		}

		return strResult;
	} // generateSendRequest
} // ActivationJsonTask
