/*
 * Parses an agreement-list response. After the base class reads its own fields, the "data" object
 * supplies the agreements, the focus flag and the loginMax and registerMax counts. A parse failure
 * is reported by setting businessCode to -1 and errorMsg to the lr_parse_error string, not by
 * throwing.
 */
package com.lanrovan.android.loginregistersdk.model;

import com.lanrovan.android.loginregistersdk.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastUtils2;
import unnamed.ApiResponse3;

public class LrAgreementsResp extends ApiResponse3 {

    public boolean focus;
    public int loginMax;
    public int registerMax;
    public List<Agreement> agreementList;

    public LrAgreementsResp() {
        agreementList = new ArrayList<Agreement>();
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            final JSONArray agreements = data.getJSONArray("agreements");
            // Clears earlier entries, so a second parse replaces the list instead of appending to
            // it. A failure partway through leaves the items added so far.
            agreementList.clear();
            for (int s = 0; s < agreements.length(); s++) {
                final JSONObject agreement = agreements.getJSONObject(s);
                final Agreement item = new Agreement();
                // Name and URL are required, and a missing one aborts the whole parse. The other
                // three fields default to an empty string.
                item.agreeName = agreement.getString("agreementName");
                item.agreeUrl = agreement.getString("agreementUrl");
                item.agreementType = agreement.optString("agreementType");
                item.offlinePath = agreement.optString("offlinePath");
                item.status = agreement.optString("status");
                agreementList.add(item);
            }
            this.focus = data.getBoolean("focus");
            this.loginMax = data.getInt("loginMax");
            this.registerMax = data.getInt("registerMax");
        } catch (JSONException e) {
            businessCode = -1;
            errorMsg = ToastUtils2.getAppContext().getString(R.string.lr_parse_error);
        }
    }

    public static final class Agreement {
        public String agreeName;
        public String agreeUrl;
        public String agreementType;
        public String offlinePath;
        public String status;
    }
}
