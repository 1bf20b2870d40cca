/*
 * Extends LoginResponse parsing with the optional "tips" string, which stays null when the JSON
 * has no such key.
 */
package com.quarevan.financial.user;

import unnamed.LoginResponse;

import org.json.JSONObject;

public class UserLoginResp extends LoginResponse {
    public String tips;

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        this.tips = jsonObject.optString("tips", null);
    }
}
