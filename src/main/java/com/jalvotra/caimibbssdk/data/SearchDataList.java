/*
 * Parses the "searchlist" array of a response into BBSSearchAtData entries, as a JsonConvertable.
 */
package com.jalvotra.caimibbssdk.data;

import com.jalvotra.caimibbssdk.network.JsonConvertable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchDataList implements JsonConvertable{
    private ArrayList<BBSSearchAtData> searchList;

    public ArrayList<BBSSearchAtData> getSearchList() {
        return searchList;
    }

    public SearchDataList() {
    }

    public SearchDataList(ArrayList<BBSSearchAtData> list) {
        this.searchList = list;
    }

    /**
     * json must hold a "searchlist" array; a missing one gives null here. Elements that are not
     * objects throw in getJSONObject and are skipped, so for ["x", {...}] only the second becomes
     * an entry. Returns a new instance.
     */
    public SearchDataList fromJson(JSONObject json) {
        ArrayList<BBSSearchAtData> data = new ArrayList<BBSSearchAtData>();
        JSONArray list = json.optJSONArray("searchlist");

        for (int i = 0 ; i < list.length() ; i ++){
            try {
                JSONObject jsonObject = list.getJSONObject(i);
                BBSSearchAtData atData = new BBSSearchAtData(jsonObject);
                data.add(atData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new SearchDataList(data);
    }

    @Override
    public JsonConvertable parseJson(final JSONObject jsonObject) {
        return this.fromJson(jsonObject);
    }
}
