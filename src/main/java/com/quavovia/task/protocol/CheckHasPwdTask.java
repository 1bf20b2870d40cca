/*
 * Sends request "310" with an empty JSON object, so only the request code matters.
 */
package com.quavovia.task.protocol;

import com.quavovia.task.JsonHttpTask;

public class CheckHasPwdTask extends JsonHttpTask {

	@Override
	public String getRequestNO() {
		return "310";
	}

	@Override
	public String generateSendRequest() throws Exception {
		return "{}";
	}

}
