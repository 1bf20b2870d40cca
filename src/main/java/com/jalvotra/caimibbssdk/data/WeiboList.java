/*
 * Holds one page of feed entries together with the first-page request time the server returned,
 * and builds itself from a JSON response through parseList.
 */
package com.jalvotra.caimibbssdk.data;

import com.jalvotra.caimibbssdk.network.JsonConvertable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeiboList implements JsonConvertable {
    private String firstPageRequestTime;

    private ArrayList<BBSViewFeed> feeds;

    /**
     * Leaves this instance's fields unchanged and returns a fresh WeiboList built by parseList.
     */
    @Override
    public JsonConvertable parseJson(JSONObject jsonObject) {
        return parseList(jsonObject);
    }

    public String getFirstPageRequestTime() {
        return firstPageRequestTime;
    }

    public ArrayList<BBSViewFeed> getFeeds() {
        return feeds;
    }

    public WeiboList() {
    }

    public WeiboList(ArrayList<BBSViewFeed> feeds, String firstPageRequestTime) {
        this.feeds = feeds;
        this.firstPageRequestTime = firstPageRequestTime;
    }

    public WeiboList parseList(JSONObject jsonObject){
        ArrayList<BBSViewFeed> tmpFeeds1 = new ArrayList<>();
        JSONArray posts = jsonObject.optJSONArray("list");
        // A missing or non-array "list" leaves posts null, so the loop is skipped and an empty
        // list results; an entry that fails to parse is logged and skipped so the rest still load.
        for (int i = 0; posts != null && i < posts.length(); i++) {
            try {
                JSONObject postJSON = posts.getJSONObject(i);
                BBSViewFeed feed = new BBSViewFeed(postJSON);
                tmpFeeds1.add(feed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An absent firstPageRequestTime becomes an empty string.
        return new WeiboList(tmpFeeds1, jsonObject.optString("firstPageRequestTime", ""));
    }

    @Override
    public String toString() {
        return "WeiboList{" +
                "list=" + feeds +
                ", firstPageRequestTime='" + firstPageRequestTime + '\'' +
                '}';
    }
}
