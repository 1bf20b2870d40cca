/*
 * Sends request "312" with an empty JSON object, so only the request code matters.
 */
package com.quavovia.task.protocol;

import com.quavovia.task.JsonHttpTask;

public class CheckWebVersion extends JsonHttpTask {

	@Override
	public String getRequestNO() {
		return "312";
	}

	@Override
	public String generateSendRequest() throws Exception {

		return "{}";
	}

}
