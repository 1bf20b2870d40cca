/*
 * Holds the app id, secret, token, Android context and extra parameters for requests. It adds
 * helpers for UTF-8 URL encoding and a completeness check.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class UrlParams implements Cloneable {
    public String appId = "";
    public String appSecret = "";
    public Context context;
    public HashMap params = new HashMap();
    public String token = "";

    public static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public final boolean isComplete() {
        // The string fields start empty, so a fresh instance is incomplete until all three strings
        // and a context are set.
        return this.context != null && !TextUtils.isEmpty(this.appId) && !TextUtils.isEmpty(this.appSecret) && !TextUtils.isEmpty(this.token);
    }

    @Override
    public final Object clone() {
        try {
            UrlParams urlParams = (UrlParams) super.clone();
            // super.clone copies only the map reference, so a new map is built. The clone can then
            // add or remove entries without touching the original, though keys and values stay
            // shared.
            HashMap paramsCopy = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) urlParams.params.entrySet()) {
                paramsCopy.put(entry.getKey(), entry.getValue());
            }
            urlParams.params = paramsCopy;
            return urlParams;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
