/*
 * Reports a share under request number 314, sending only the current time in milliseconds plus
 * anti-cheating info. parse accepts any response: it returns true without reading the JSON or
 * calling the base parse.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.task.JsonHttpTask;

import org.json.JSONObject;

public class ShareTask extends JsonHttpTask {
    public static final String SHARE_TIME = "shareTime";

    @Override
    public String getRequestNO() {
        return "314";
    }

    @Override
    public String generateSendRequest() throws Exception {
        String send_json = "";
        try {
            JSONObject query = new JSONObject();
            // The time is taken when the body is built, not when the task is constructed.
            query.put(SHARE_TIME, System.currentTimeMillis());
            addAntiCheatingInfo(query);
            send_json = query.toString();
        } catch (Exception e) {
            Frame.logFile(e);
        }
        return send_json;
    }

    @Override
    protected boolean parse(JSONObject json) throws Exception {
        return true;
    }
}
