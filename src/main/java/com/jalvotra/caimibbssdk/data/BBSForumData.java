/*
 * Holds one forum entry parsed from a JSON object. Entries sort by compareDisplayOrder, so those
 * flagged isMove come last and the rest ascend by displayOrder. getDefaultForums builds a
 * one-element fallback list.
 */
package com.jalvotra.caimibbssdk.data;

import com.jalvotra.caimibbssdk.app.BBSApplication;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BBSForumData implements Serializable, Comparable{
    /**
     * An argument that is not a BBSForumData throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {

        return compareDisplayOrder((BBSForumData) another);

    }

    /**
     * Comes from the "id" key, while ffid comes from "fid".
     */
    public String fid;
    public String url;
    public String name;
    public boolean isMyBook;
    public int displayOrder;
    public boolean isMove;
    public String ffid;
    public String typeId;

    public BBSForumData() {
    }

    /**
     * A null json leaves every field at its default. Flags are true only for the value 1. typeId
     * takes the first element of "types", or "0" when that is absent or empty, e.g. types [7, 9]
     * gives "7".
     */
    public BBSForumData(JSONObject json) {
        if(json != null) {
            this.fid = json.optString("id");
            this.url = json.optString("url");
            this.name = json.optString("name");
            this.isMyBook = json.optInt("ismybook", 0) == 1;
            this.displayOrder = json.optInt("displayorder");
            this.isMove = json.optInt("ismove", 0) == 1;
            this.ffid = json.optString("fid");

            JSONArray typeArray = json.optJSONArray("types");
            this.typeId = (typeArray == null || typeArray.length() == 0 ) ? "0" : typeArray.optString(0);
        }
    }

    @Override
    public String toString() {
        return "BBSForumData{" +
                "fid='" + fid + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", ismybook=" + isMyBook +
                ", displayorder=" + displayOrder +
                ", ismove=" + isMove +
                ", ffid=" + ffid +
                ", typeid=" + typeId +
                '}';
    }

    /**
     * Returns -1 when another is null or when only another has isMove set, and 1 when only this has
     * isMove set. Otherwise it orders by ascending displayOrder, e.g. 3 against 5 gives -2.
     */
    public int compareDisplayOrder(BBSForumData another) {
        if (another == null || (another.isMove && !this.isMove)) {
            return -1;
        }
        if (this.isMove && !another.isMove) {
            return 1;
        }
        return this.displayOrder - another.displayOrder;
    }

    public static ArrayList<BBSForumData> getDefaultForums(){
        ArrayList<BBSForumData> result = new ArrayList<BBSForumData>(1);

        BBSForumData forumData = new BBSForumData();
        forumData.fid = "16281";
        // The host comes from BBSApplication at call time; ffid and typeId stay null.
        forumData.url = BBSApplication.getBbsHost() + "/m/";
        forumData.name = "推荐";
        forumData.isMyBook = true;
        forumData.displayOrder = 1;
        forumData.isMove = false;

        result.add(forumData);

        return result;
    }
}
