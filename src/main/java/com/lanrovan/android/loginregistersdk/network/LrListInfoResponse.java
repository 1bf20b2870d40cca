/*
 * Parses the account detail reply by running the base parse and then, only on success, copying the
 * flags and strings of its nested "user" object into public fields. toString prints the parsed
 * values with businessCode as a multi-line block between two marker lines.
 */
package com.lanrovan.android.loginregistersdk.network;

import com.lanrovan.android.loginregistersdk.model.LrResponse;

import org.json.JSONObject;

/**
 * 账户详情接口
 */
public class LrListInfoResponse extends LrResponse {
    public boolean activateEmail;
    public boolean activatePass;
    public boolean activateSMS;
    public boolean frozen; // 是否冻结
    public String lastLoginTime;
    public String mobNum;
    public boolean pfmFlag;

    public String token;
    public String refreshToken;
    public String nickName;

    @Override public void parseJson(JSONObject jsonObject) {
        // The base parse runs first because isSuccess is checked right after it; on failure the
        // user fields keep their defaults of false and null.
        super.parseJson(jsonObject);
        if (isSuccess()) {
            // A successful reply is expected to carry a "user" object, since optJSONObject gives
            // null when it is absent or not an object and the lines below read from it directly.
            JSONObject userObj = jsonObject.optJSONObject("user");
            activateEmail = userObj.optBoolean("activateEmail");
            activatePass = userObj.optBoolean("activatePass");
            activateSMS = userObj.optBoolean("activateSMS");
            frozen = userObj.optBoolean("frozen");
            // optString gives an empty string for a missing key, so after a successful parse these
            // strings are empty rather than null.
            lastLoginTime = userObj.optString("lastLoginTime");
            mobNum = userObj.optString("mobNum");
            pfmFlag = userObj.optBoolean("pfmFlag");

            token = userObj.optString("token");
            refreshToken = userObj.optString("refreshToken");
            nickName = userObj.optString("nickName");
        }
    }


    @Override public String toString() {
        return "<------------- LrListInfoResponse ------------->\n"
                + "businessCode = " + businessCode + "\n"
                + "activateEmail = " + activateEmail + "\n"
                + "activatePass = " + activatePass + "\n"
                + "activateSMS = " + activateSMS + "\n"
                + "frozen = " + frozen + "\n"
                + "lastLoginTime = " + lastLoginTime + "\n"
                + "mobNum = " + mobNum + "\n"
                + "pfmFlag = " + pfmFlag + "\n"
                + "token = " + token + "\n"
                + "refreshToken = " + refreshToken + "\n"
                + "nickName = " + nickName + "\n"
                + "<------------- LrListInfoResponse ------------->";
    }
}
