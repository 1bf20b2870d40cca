/*
 * Posts a single phone number under key "m" with request number 302, the same key the registration
 * request uses for the phone; no anti-cheating info is added and the response is left to the base
 * class.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.task.JsonHttpTask;

import org.json.JSONObject;

public class SendVerifyTask extends JsonHttpTask {

    private String mPhone;

    public SendVerifyTask(String phone) {
        this.mPhone = phone;
    }

    @Override
    public String getRequestNO() {
        return "302";
    }

    @Override
    public String generateSendRequest() throws Exception {
        String send_json = "";
        try {
            JSONObject query = new JSONObject();

            query.put("m", mPhone);
            // On a JSON failure the error is logged and an empty body is returned.
            send_json = query.toString();
        } catch (Exception e) {
            Frame.logFile(e);
        }
        return send_json;
    }

}
