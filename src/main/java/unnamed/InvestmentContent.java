/*
 * Parses three URL-encoded text fields from a JSON object into a plain holder.
 */
package unnamed;

import android.net.Uri;

import org.json.JSONObject;

public final class InvestmentContent {
    public static InvestmentContent parse(JSONObject jSONObject) {
        InvestmentContent investmentContent = new InvestmentContent();
        // Each value is read with optString, so a missing key does not throw, and is then
        // percent-decoded with Uri.decode.
        investmentContent.privilegeContent = Uri.decode(jSONObject.optString("privilegeContent"));
        investmentContent.downloadContent = Uri.decode(jSONObject.optString("downloadContent"));
        investmentContent.uploadContactUrl = Uri.decode(jSONObject.optString("uploadContactUrl"));
        return investmentContent;
    }

    public String privilegeContent;
    public String downloadContent;
    public String uploadContactUrl;
}
