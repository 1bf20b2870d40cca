package com.mitator.qarecordlib.core;

import org.json.JSONArray;
import org.json.JSONObject;

/** Text of a dictation result: the first candidate word of each word slot ("ws"[]."cw"[0]."w"). */
class JsonParser {

    static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
