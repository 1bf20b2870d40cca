package com.jalvotra.caimibbssdk.data;

import java.io.Serializable;

import org.json.JSONObject;

public class BBSSearchAtData implements Serializable{
    private String userName = "";
    private String avatar = "";
    private String code = "";
    private String userType = "";

    /**
     * obj must not be null. A missing key reads as an empty string.
     */
    public BBSSearchAtData(JSONObject obj) {
        userName = obj.optString("userName");
        avatar = obj.optString("avatar");
        code = obj.optString("code");
        userType = obj.optString("userType");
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
