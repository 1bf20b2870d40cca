package com.jalvotra.caimibbssdk.data;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One entry of the recently @-ed list. tabType 1 belongs to the "user" tab, 2 to "my choice";
 * itemType 1 is a user row, 2 a my-choice row.
 */
public class BBSLastAtData implements Serializable {
    private String userName = "";
    private String avatar = "";
    private int tabType;
    private int itemType;

    /** A missing key reads as "" or 0. */
    public BBSLastAtData(JSONObject json) {
        userName = json.optString("userName");
        avatar = json.optString("avatar");
        tabType = json.optInt("tabType");
        itemType = json.optInt("itemType");
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getTabType() {
        return tabType;
    }

    public int getItemType() {
        return itemType;
    }
}
