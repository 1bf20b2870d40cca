/*
 * Parses a JSON auth reply into aid and sub, both of which stay empty strings when their keys are
 * absent.
 */
package unnamed;

import org.json.JSONObject;

public final class AuthResponse {
    public String aid = "";
    public String sub = "";

    public static AuthResponse parse(String text) throws Exception {
        AuthResponse response = new AuthResponse();
        JSONObject json = new JSONObject(text);
        String retCode = json.optString("retcode", "");
        JSONObject data = json.getJSONObject("data");
        // Only retcode 20000000 is accepted. Any other code throws with the code and the msg text;
        // for example, retcode 40100 gives "error： 40100 msg:" followed by msg. A missing data key
        // makes getJSONObject throw JSONException before this check is reached.
        if (!retCode.equals("20000000") || data == null) {
            throw new Exception(StringConcatUtils.concatThreeStrings("error： ", retCode, " msg:").append(json.optString("msg", "")).toString());
        }
        response.aid = data.optString("aid", "");
        response.sub = data.optString("sub", "");
        return response;
    }
}
