/*
 * Parses the "nav" array of a response into a list of BBSForumData. It implements JsonConvertable,
 * so a parser can be handed an empty instance and call parseJson on it.
 */
package com.jalvotra.caimibbssdk.data;

import com.jalvotra.caimibbssdk.network.JsonConvertable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BBSPlates implements JsonConvertable {

	private ArrayList<BBSForumData> forums;

    public ArrayList<BBSForumData> getForums() {
        return forums;
    }

    public BBSPlates() {
    }

	public BBSPlates(ArrayList<BBSForumData> forums) {
		super();
		this.forums = forums;
	}

    /**
     * json must hold a "nav" array, since a missing one gives null here. An element that is not an
     * object throws inside the loop and is skipped. Returns a new instance and leaves this one
     * unchanged.
     */
    public BBSPlates fromJson(JSONObject json) {
        ArrayList<BBSForumData> data = new ArrayList<BBSForumData>();
        JSONArray nav = json.optJSONArray("nav");

        for (int i = 0 ; i < nav.length() ; i ++){
            try {
                JSONObject jsonObject = nav.getJSONObject(i);
                BBSForumData forum = new BBSForumData(jsonObject);
                data.add(forum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new BBSPlates(data);
	}

	@Override
	public String toString() {
		return "BBSPlates{" +
				"list=" + forums +
				'}';
	}

    @Override
    public JsonConvertable parseJson(final JSONObject jsonObject) {
        return this.fromJson(jsonObject);
    }
}
