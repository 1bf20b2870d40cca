/*
 * Holds an avatar reply: parseJson copies errorCode and avatar from the JSON, and isSuccess is
 * true only when errorCode is 0.
 */
package com.lanrovan.android.loginregistersdk.network;

import com.lanrovan.android.loginregistersdk.model.LrResponse;

import org.json.JSONObject;

public class LrHeadUrlResponse extends LrResponse {
    public int errorCode = -1;
    public String avatar = "";

    @Override public boolean isSuccess() {
        return errorCode == 0;
    }

    @Override public void parseJson(JSONObject jsonObject) {
        // optInt yields 0 when the key is absent, so a reply without errorCode counts as success.
        errorCode = jsonObject.optInt("errorCode");
        avatar = jsonObject.optString("avatar");
    }
}
