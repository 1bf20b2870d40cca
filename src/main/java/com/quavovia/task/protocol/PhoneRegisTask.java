/*
 * Registers an account from a phone number, verification code and password under request number
 * 305, then stores the new identity in UserProfile. The constructor captures all three values,
 * generateSendRequest sends them with the password hashed and anti-cheating info added, and parse
 * reads the returned "user" object.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.task.JsonHttpTask;
import com.quavovia.util.MD5;

import org.json.JSONObject;

public class PhoneRegisTask extends JsonHttpTask {

    private String mPhone;
    private String mVerify;
    private String mPassword;

    public PhoneRegisTask(String phone, String verify,String password) {
        this.mPhone = phone;
        this.mVerify = verify;
        this.mPassword = password;
    }

    @Override
    public String getRequestNO() {
        return "305";
    }

    @Override
    public String generateSendRequest() throws Exception {
        String send_json = "";
        try {
            JSONObject query = new JSONObject();

            query.put("m", mPhone);
            query.put("c", mVerify);
            query.put("p", MD5.toMD5(mPassword));
            addAntiCheatingInfo(query);

            send_json = query.toString();
        } catch (Exception e) {
            Frame.logFile(e);
        }
        return send_json;
    }

    @Override
    protected boolean parse(JSONObject json) throws Exception {
        // Unlike the login task this does not call super.parse. Key 12 gets the MD5 of the
        // password entered locally rather than a value from the response, and a missing "user"
        // object throws into the catch, which marks the result failed.
        try {
            final JSONObject user = json.optJSONObject("user");
            String name = user.optString("en");
            String UUID = user.optString("eo").trim();
            UserProfile.put(11, name);
            UserProfile.put(12, MD5.toMD5(mPassword));
            UserProfile.put(4, UUID);
            GlobalInfo.getInstance().init();
        } catch (Exception e) {
            Frame.logFile(e);
            // Returning false alone leaves the result succeeded, so mark it failed.
            getResult().syncExceptionHandler(e);
            return false;
        }
        return true;
    }

}
