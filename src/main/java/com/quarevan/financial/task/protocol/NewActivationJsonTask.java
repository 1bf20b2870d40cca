/*
 * Activation request that adds the account name as userId and posts to a fixed events endpoint
 * instead of the transfer path. It uses a raw JSON connection state and treats any response as
 * success.
 */
package com.quarevan.financial.task.protocol;

import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.task.JsonHttpTask;
import com.quarevan.financial.task.TaskRawJsonConnectionState;
import com.quarevan.financial.task.TaskState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONObject;

public class NewActivationJsonTask extends JsonHttpTask {
    @Override
    public String getTransferSuffix() {
        return "110";
    }

    @Override
    public String getRequestBody() {
        // Sent when building the JSON object throws; it has neither userId nor the common
        // parameters.
        String result = "{\"resolution\":\"4\"}";

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("resolution", "4");
            jsonObj.put("userId", GlobalInfo.getInstance().getAccountName());
            putCommonParams(jsonObj);
            result = jsonObj.toString();
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    public URI getUri() {
        URI uri = null;
        try {
            uri = new URI("https://events.example/appActive/");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return uri;
    }

    @Override
    public String getBaseUrl() {
        return "https://events.example";
    }

    @Override
    protected TaskState createState(TaskState state) {
        TaskRawJsonConnectionState newState = null;
        // A state is created only when none is passed in; otherwise null is returned.
        if (state == null) {
            newState = new TaskRawJsonConnectionState(this, this);
            onConnectionStateCreated(newState);
        }
        return newState;
    }

    @Override
    public boolean parseResponse(ByteArrayOutputStream bs) throws IOException {
        // The body is not read; the stream is closed and the task counts as successful.
        bs.close();
        return true;
    }
}
