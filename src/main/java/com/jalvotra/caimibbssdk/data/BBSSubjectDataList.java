/*
 * Parses the "forum" array of a response into a flat BBSSubjectData list. It also keeps the raw
 * array text in BStore under "subject_data".
 */
package com.jalvotra.caimibbssdk.data;

import com.jalvotra.caimibbssdk.network.JsonConvertable;
import com.jalvotra.caimibbssdk.utils.BStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BBSSubjectDataList implements JsonConvertable{

    private ArrayList<BBSSubjectData> subjects;

    public ArrayList<BBSSubjectData> getSubjects() {
        return subjects;
    }

    public BBSSubjectDataList() {
    }

    public BBSSubjectDataList(ArrayList<BBSSubjectData> subjects) {
        this.subjects = subjects;
    }

    public BBSSubjectDataList fromJson(JSONObject json) {
        // json must hold a "forum" array; a missing one gives null, and the toString call below
        // then fails.
        final JSONArray subjectsJson = json.optJSONArray("forum");
        // Stored before parsing, so the raw text is kept even if parsing later throws.
        BStore.getInstance().putString2("subject_data", subjectsJson.toString());
        ArrayList<BBSSubjectData> data = BBSSubjectData.parseSubjects(subjectsJson);

        return new BBSSubjectDataList(data);
    }

    @Override
    public JsonConvertable parseJson(final JSONObject jsonObject) {
        return this.fromJson(jsonObject);
    }
}
