/*
 * Builds the activation request for transfer 110: resolution "4" plus the parent's common
 * parameters.
 */
package com.quarevan.financial.task.protocol;

import com.quarevan.financial.task.JsonHttpTask;

import org.json.JSONObject;

public class ActivationJsonTask extends JsonHttpTask {

    @Override
    public String getTransferSuffix() {
        return "110";
    }

    @Override
    public String getRequestBody() {
        // Sent as-is if building the JSON object throws.
        String result = "{\"resolution\":\"4\"}";

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("resolution", "4");
            putCommonParams(jsonObj);
            result = jsonObj.toString();
        } catch (Exception e) {
        }

        return result;
    }
}
