/*
 * Syncs news through transfer 902. The request carries the app version, system name, resolution,
 * enabled news-type uuids and the last sync time from UserProfile key 9. The response handler
 * saves each news item and news type to the database, then stores the server's lastmodifytime
 * under key 9, so the next request sends it as basemodifytime. The test-server flag switches the
 * URI and base URL and turns retries off.
 */
package com.quarevan.financial.task.protocol;

import com.quarevan.financial.Config;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.UserProfile;
import com.quarevan.financial.data.News;
import com.quarevan.financial.data.NewsType;
import com.quarevan.financial.task.JsonHttpTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadNewsJsonTask extends JsonHttpTask {

    @Override
    public String getTransferSuffix() {
        return "902";
    }

    @Override
    public String getRequestBody() {
        String data = "";

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("wac-system", Frame.systemName);
            jsonObj.put("wac-resolution", "4");
            jsonObj.put("wac-version", GlobalInfo.getInstance().getAppVersion());
            // Defaults to 0 when no sync has been stored yet.
            jsonObj.put("basemodifytime", UserProfile.getLong(9, 0L));

            JSONArray types = new JSONArray();
            // Each enabled uuid becomes an object of the form {"uuid": value}.
            for (String uuid : NewsType.loadEnabledUuids()) {
                JSONObject item = new JSONObject();
                item.put("uuid", uuid);
                types.put(item);
            }
            jsonObj.put("wac-newstype", types);
            data = jsonObj.toString();
        } catch (Exception e) {
            Frame.reportException(e);
        }

        return data;
    }

    @Override
    public URI getUri() {
        URI uri = null;

        if (Config.useTestServer) {
            try {
                // On the test server, for example, this gives the test host followed by
                // /transfer/902.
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
    public int getRetryCount() {
        return Config.useTestServer ? 0 : super.getRetryCount();
    }

    @Override
    public String getBaseUrl() {
        return Config.useTestServer ? "http://www.transfer-cloud.example" : super.getBaseUrl();
    }

    @Override
    public boolean parseResponse(ByteArrayOutputStream bs) throws IOException, JSONException {
        boolean result = false;
        // The parent parses the same stream first; this method then reads the bytes again as a
        // whole JSON object.
        super.parseResponse(bs);

        try {
            JSONObject resJson = new JSONObject(bs.toString());

            // news
            JSONArray newsJson = resJson.optJSONArray("news");
            // A missing array is skipped rather than treated as an error.
            if (newsJson != null) {
                for (int i = 0; i < newsJson.length(); i++) {
                    // A non-object entry gives null here, and the exception it leads to is caught
                    // below, ending the parse with false.
                    JSONObject item = newsJson.optJSONObject(i);
                    News news = new News();
                    // The opt getters return "" or 0 for missing keys, so incomplete items are
                    // still saved.
                    news.setUrl(item.optString("av"));
                    news.setComments(item.optString("aq"));
                    news.setEndDate(item.optLong("aj"));
                    news.setType(item.optLong("t"));
                    news.setNewsDate(item.optLong("ea"));
                    news.setImageUrl(item.optString("eb"));
                    news.setUuid(item.optString("r"));
                    news.setTitle(item.optString("au"));
                    news.setOrderNo(item.optLong("w"));

                    news.saveToDb();
                }
            }

            // newstypes
            JSONArray newstypesJson = resJson.optJSONArray("newsType");
            if (newstypesJson != null) {
                for (int i = 0; i < newstypesJson.length(); i++) {
                    JSONObject item = newstypesJson.optJSONObject(i);
                    NewsType newsType = new NewsType();
                    newsType.setOrderNo(item.optLong("w"));
                    newsType.setUuid(item.optString("r"));
                    newsType.setName(item.optString("s"));
                    newsType.setMandatory(item.optLong("at"));

                    newsType.saveToDb();
                }
            }

            // Written only after every item is saved; if any save throws, key 9 keeps its old
            // value and the next request sends the earlier time again.
            UserProfile.putLong(9, resJson.optLong("lastmodifytime", 0));
            result = true;
        } catch (Exception e) {
            Frame.reportException(e);
        }

        return result;
    }
}
