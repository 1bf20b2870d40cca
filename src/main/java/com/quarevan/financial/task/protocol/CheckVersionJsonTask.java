/*
 * Builds the version-check request for transfer 903 from the app version, the system name and
 * resolution "4".
 */
package com.quarevan.financial.task.protocol;

import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.task.JsonHttpTask;

import org.json.JSONObject;

public class CheckVersionJsonTask extends JsonHttpTask {

    @Override
    public String getTransferSuffix() {
        return "903";
    }

    @Override
    public String getRequestBody() {
        String data = "";

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("wac-version", GlobalInfo.getInstance().getAppVersion());
            jsonObj.put("wac-system", Frame.systemName);
            jsonObj.put("wac-resolution", "4");

            data = jsonObj.toString();
        } catch (Exception e) {
            // After the error is reported, an empty body is returned.
            Frame.reportException(e);
        }

        return data;
    }

    @Override
    public int getRetryCount() {
        // Keeps the parent's retry count.
        return super.getRetryCount();
    }

}
