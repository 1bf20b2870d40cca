package unnamed;

import org.json.JSONObject;

/** The registration agreement (/register/agreement): its title and page url. */
public class AgreementInfo extends ApiResponse3 {
    public String title;
    public String url;

    @Override
    public void parseJson(JSONObject object) {
        super.parseJson(object);
        JSONObject data = object.optJSONObject("data");
        if (data != null) {
            title = data.optString("title");
            url = data.optString("url");
        }
    }
}
