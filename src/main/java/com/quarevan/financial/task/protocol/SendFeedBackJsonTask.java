/*
 * Sends user feedback through transfer 901, using the text, type, contact and contact type given
 * to the constructor. It uses resolution "1", where the other requests send "4". The test-server
 * flag switches the URI and base URL and turns retries off.
 */
package com.quarevan.financial.task.protocol;

import com.quarevan.financial.Config;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.task.JsonHttpTask;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONObject;

public class SendFeedBackJsonTask extends JsonHttpTask {

    private String feedback;
    private int type;
    private String contact;
    private int contactType;

    /**
     * The values are stored as given and read only when the body is built.
     */
    public SendFeedBackJsonTask(String feedback, int type, String contact, int contactType) {
        this.feedback = feedback;
        this.type = type;
        this.contact = contact;
        this.contactType = contactType;
    }

    @Override
    public String getTransferSuffix() {
        return "901";
    }

    @Override
    public String getRequestBody() {
        // Returned empty if building the JSON object fails.
        String data = "";

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("wac-version", GlobalInfo.getInstance().getAppVersion());
            jsonObj.put("wac-system", Frame.systemName);
            jsonObj.put("wac-resolution", "1");
            jsonObj.put("wac-type", type);
            jsonObj.put("wac-feedback", feedback);
            jsonObj.put("wac-contacttype", contactType);
            jsonObj.put("wac-contact", contact);
            data = jsonObj.toString();
        } catch (Exception e) {
            Frame.reportException(e);
        }

        return data;
    }

    @Override
    public URI getUri() {
        URI uri = null;

        // On the test server this builds the test host followed by /transfer/901; otherwise it
        // uses the parent's URI.
        if (Config.useTestServer) {
            try {
                uri = new URI("http://www.transfer-cloud.example" + "/transfer/" + getTransferSuffix());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            uri = super.getUri();
        }

        return uri;
    }

    @Override
    public String getBaseUrl() {
        return Config.useTestServer ? "http://www.transfer-cloud.example" : super.getBaseUrl();
    }

    @Override
    public int getRetryCount() {
        // Retries are turned off on the test server.
        return Config.useTestServer ? 0 : super.getRetryCount();
    }
}
