/*
 * Holds one user search result read from a JSON object, with read access to name, avatar and code.
 */
package com.jalvotra.caimibbssdk.data;

import java.io.Serializable;

import org.json.JSONObject;

public class BBSSearchAtData implements Serializable{
    /**
     * These start as "" and are then overwritten by the constructor.
     */
    private String userName = "";
    private String avatar = "";
    private String code = "";
    private String userType = "";

    /**
     * json must not be null. A missing key reads as an empty string.
     */
    public BBSSearchAtData(JSONObject json) {
        userName = json.optString("userName");
        avatar = json.optString("avatar");
        code = json.optString("code");
        userType = json.optString("userType");
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCode() {
        return code;
    }
}
