/*
 * Uploads the accumulated user action log as JSON. The log is cleared only when the response
 * succeeds, so after a failed upload the actions stay for the next attempt. The test-server flag
 * chooses between the test tracking URL and the host and URL held by Frame.
 */
package com.quarevan.financial.task.protocol;

import com.jalvotra.financessdk.utils.SDKLog;
import com.quarevan.financial.Config;
import com.quarevan.financial.Frame;
import com.quarevan.financial.task.JsonHttpTask;
import com.quarevan.financial.util.UserActionLog;

import java.net.URI;
import java.net.URISyntaxException;

public class UploadUserActionTask extends JsonHttpTask {
    public static String testBaseUrl = "http://events-test.example";
    /**
     * Computed once at class load; assigning testBaseUrl later does not change it.
     */
    public static String trackingUrl = UploadUserActionTask.testBaseUrl + "/eventTracking";

    @Override
    public String getTransferSuffix() {
        return "203";
    }

    @Override
    public String getRequestBody() {
        String str = "";

        try {
            // If reading the log throws, an empty body is sent.
            str = UserActionLog.getInstance().getActionJson().toString();
            SDKLog.log("UploadUserActionTask", "upload user log: " + str);
        } catch (Exception e) {
        }

        return str;
    }

    @Override
    protected void failTask() {
        super.failTask();
        // This reads getResponse without a null check.
        if (!getResponse().isSucceed()) {
            SDKLog.log("UploadUserActionTask", getResponse().getNote());
        } else {
            UserActionLog.getInstance().clearActions();
        }
    }

    @Override
    public URI getUri() {
        URI uri = null;
        try {
            if (Config.useTestServer) {
                uri = new URI(trackingUrl);
            } else {
                uri = new URI(Frame.userActionUrl);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return uri;
    }

    @Override
    public String getBaseUrl() {
        return Config.useTestServer ? testBaseUrl : Frame.userActionHost;
    }
}
