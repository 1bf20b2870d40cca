/*
 * Fills the response fields from a JSON object: the integer code, the error text, the data object
 * and, when data is present, its tips string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse4 extends ApiResponse3 {
    public JSONObject data;
    public String tips;

    @Override
    public final void parseJson(JSONObject jSONObject) {
        // A missing or non-integer code is swallowed, so businessCode keeps its earlier value.
        try {
            this.businessCode = jSONObject.getInt("code");
        } catch (JSONException e) {
        }
        this.errorMsg = jSONObject.optString("error");
        this.data = jSONObject.optJSONObject("data");
        // Without a data object, tips stays unset.
        if (this.data != null) {
            this.tips = this.data.optString("tips");
        }
    }
}
