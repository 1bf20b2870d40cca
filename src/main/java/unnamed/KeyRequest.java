/*
 * Gson request body that serializes the given whitelist under the JSON name "key".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class KeyRequest {
    @SerializedName(value = "key")
    List<String> keys;

    public KeyRequest(HttpDnsWhitelist list) {
        keys = list;
    }
}
