/*
 * Parses the "atlist" array of a response into a list of BBSLastAtData, as a JsonConvertable.
 */
package com.jalvotra.caimibbssdk.data;

import com.jalvotra.caimibbssdk.network.JsonConvertable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LastDataList implements JsonConvertable {
    private ArrayList<BBSLastAtData> atList;

    public ArrayList<BBSLastAtData> getAtList() {
        return atList;
    }

    public LastDataList() {
    }

    public LastDataList(ArrayList<BBSLastAtData> atDataList) {
        this.atList = atDataList;
    }

    /**
     * json must hold an "atlist" array; a missing one gives null here. An element that throws
     * while read or built is skipped, so the list may be shorter than the array. Returns a new
     * instance.
     */
    public LastDataList fromJson(JSONObject json) {
        ArrayList<BBSLastAtData> data = new ArrayList<BBSLastAtData>();
        JSONArray atlist = json.optJSONArray("atlist");

        for (int i = 0 ; i < atlist.length() ; i ++){
            try {
                JSONObject jsonObject = atlist.getJSONObject(i);
                BBSLastAtData atData = new BBSLastAtData(jsonObject);
                data.add(atData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new LastDataList(data);
    }

    @Override
    public JsonConvertable parseJson(final JSONObject jsonObject) {
        return this.fromJson(jsonObject);
    }
}
