/*
 * Holds the business result of a JSON API reply: parseJson fills the code and error text,
 * isSuccess compares the code with zero, and a parse failure leaves the default code with a
 * localized message.
 */
package unnamed;

import com.lanrovan.android.loginregistersdk.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse3 {
    public static final int DEFAULT_CODE = -1;
    public static final int SUCCESS_CODE = 0;
    public int businessCode = DEFAULT_CODE;
    public String errorMsg = "";

    public boolean isSuccess() {
        return this.businessCode == 0;
    }

    /**
     * A missing or non-integer "code" throws JSONException, which resets the code to -1 so
     * isSuccess stays false; a missing "error" becomes an empty string through optString.
     */
    public void parseJson(JSONObject json) {
        try {
            this.businessCode = json.getInt("code");
            this.errorMsg = json.optString("error");
        } catch (JSONException unused) {
            this.businessCode = DEFAULT_CODE;
            this.errorMsg = ToastUtils2.getContext().getString(R.string.lr_parse_error);
        }
    }

    public void parseHeaders(Map<String, String> map) {
    }
}
